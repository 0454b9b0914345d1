/*
 * Turns an Android Uri into a local file path, and offers small delete and rename helpers.
 * getFilePathFromUri first rejects Uris whose MIME type, or the type guessed from the extension,
 * starts with a decoded prefix. It then copies any Uri that has an authority into the external
 * cache and returns the copy's path. Only if that gives no path does it call resolveUriPath, which
 * picks a branch by authority or scheme and may read one column through queryDataColumn. The
 * instance methods delete a file, empty a directory recursively, or replace a target by renaming,
 * throwing IOException on failure.
 */
package app.files;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.collections.Checks;
import app.util2.AppUtils;

/**
 * 文件及连接操作帮助类
 */
public final class FileUriResolver {
    public static FileUriResolver current;
    public static final FileUriResolver INSTANCE = new FileUriResolver();

    /**
     * Null arguments or a rejected type give null; exceptions from copying and resolving are
     * swallowed and also surface as null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (context != null && uri != null) {
            // 跳过指定 MIME 类型前缀的 Uri
            String mimeType = context.getContentResolver().getType(uri);
            if (mimeType != null) {
                if (mimeType.startsWith(AppUtils.decodeString("", ""))) {
                    return null;
                }
            } else {
                // 无法直接获取类型时，按扩展名推断
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (extension != null) {
                    String extensionMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (extensionMimeType != null && extensionMimeType.startsWith(AppUtils.decodeString("", ""))) {
                        return null;
                    }
                }
            }

            String path = null;

            // 1. 有 authority 时，先把内容复制到本地缓存文件
            if (uri.getAuthority() != null) {
                InputStream is = null;
                try {
                    is = context.getContentResolver().openInputStream(uri);
                    // copyStreamToCacheFile leaves the stream open; the finally block below owns
                    // closing it.
                    File cacheFile = copyStreamToCacheFile(context, is);
                    if (cacheFile != null) {
                        path = cacheFile.getPath();
                    }
                } catch (Exception ignored) {
                } finally {
                    if (is != null) {
                        try { is.close(); } catch (Exception e) { e.printStackTrace(); }
                    }
                }
            }

            // 2. 如果缓存失败，则尝试直接解析文件路径
            if (path == null || path.length() == 0) {
                // Reached when the Uri has no authority or its stream could not be opened, since
                // copyStreamToCacheFile returns null only for a null stream.
                try {
                    path = resolveUriPath(context, uri);
                } catch (Throwable throwable) {
                    // 忽略解析失败
                }
            }

            return path;
        }
        return null;
    }

    /**
     * Document Uris are checked against three decoded authorities in turn, other Uris against two
     * decoded schemes; a Uri that matches none, or a lookup that fails, gives null.
     */
    public static String resolveUriPath(Context context, Uri uri) {
        String dataColumn = AppUtils.decodeString("", "");

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (Checks.areEqual(AppUtils.decodeString("", ""), uri.getAuthority())) {
                CharSequence documentId = DocumentsContract.getDocumentId(uri);
                // 按正则拆分 documentId，保留末尾的空段
                Pattern pattern = Pattern.compile(AppUtils.decodeString("", ""));
                Matcher matcher = pattern.matcher(documentId);
                List parts;
                // With no match the whole id is one piece; otherwise each match ends a piece, and
                // the text after the last match is added even when empty.
                if (!matcher.find()) {
                    parts = Collections.singletonList(documentId.toString());
                } else {
                    ArrayList<String> pieces = new ArrayList<>(10);
                    int start = 0;
                    do {
                        pieces.add(documentId.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    pieces.add(documentId.subSequence(start, documentId.length()).toString());
                    parts = pieces;
                }
                String[] split = (String[]) parts.toArray(new String[0]);
                // The second piece is joined to the external storage root only when the first
                // piece equals the decoded constant, ignoring case; any other first piece falls
                // through to null.
                if (AppUtils.decodeString("", "").equalsIgnoreCase(split[0])) {
                    return dataColumn + Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (Checks.areEqual(AppUtils.decodeString("", ""), uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(documentId)) {
                    // Ids with the decoded prefix become paths by removing the first match of a
                    // decoded pattern, and dataColumn is not added to them.
                    if (documentId.startsWith(AppUtils.decodeString("", ""))) {
                        Pattern p = Pattern.compile(AppUtils.decodeString("", ""));
                        return p.matcher(documentId).replaceFirst("");
                    }
                    // Other ids are parsed as a numeric row id and appended to a decoded base Uri;
                    // a non-numeric id throws NumberFormatException, which is caught, so the
                    // method returns null.
                    try {
                        return prefixFound(dataColumn, queryDataColumn(context,
                                ContentUris.withAppendedId(Uri.parse(AppUtils.decodeString("", "")), Long.parseLong(documentId)),
                                null, null));
                    } catch (NumberFormatException ignored) {}
                }
            } else if (Checks.areEqual(AppUtils.decodeString("", ""), uri.getAuthority())) {
                CharSequence documentId = DocumentsContract.getDocumentId(uri);
                // 按正则拆分 documentId，保留末尾的空段
                Pattern pattern = Pattern.compile(AppUtils.decodeString("", ""));
                Matcher matcher = pattern.matcher(documentId);
                List parts;
                if (!matcher.find()) {
                    parts = Collections.singletonList(documentId.toString());
                } else {
                    ArrayList<String> pieces = new ArrayList<>(10);
                    int start = 0;
                    do {
                        pieces.add(documentId.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    pieces.add(documentId.subSequence(start, documentId.length()).toString());
                    parts = pieces;
                }
                // Same split as the first branch: split2[0] picks the media collection, and
                // split2[1] is bound as the only selection argument.
                String[] split2 = (String[]) parts.toArray(new String[0]);
                String strDecodeString = AppUtils.decodeString("", "");
                Uri uri2 = null;

                // 内建的媒体类型匹配逻辑
                String type = split2[0];
                if (type.equals(AppUtils.decodeString("", ""))) {
                    uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (type.equals(AppUtils.decodeString("", ""))) {
                    uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (type.equals(AppUtils.decodeString("", ""))) {
                    uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String[] strArr = new String[]{split2[1]};
                try {
                    return prefixFound(dataColumn, queryDataColumn(context, uri2, strDecodeString, strArr));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (AppUtils.decodeString("", "").equalsIgnoreCase(uri.getScheme())) {
            try {
                return prefixFound(dataColumn, queryDataColumn(context, uri, null, null));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (AppUtils.decodeString("", "").equalsIgnoreCase(uri.getScheme())) {
            try {
                return dataColumn + uri.getPath();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the projected column from the first row only. A null cursor, an empty result, a
     * missing column or a query exception all give null, and the finally block closes any cursor
     * that was opened.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = AppUtils.decodeString("", "");
        String resultPath = null;

        try {
            String[] projection = {column};
            ContentResolver contentResolver = context.getContentResolver();
            Checks.checkNotNull(uri);
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                resultPath = cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultPath;
    }

    // 查询无结果时返回 null，而不是以 "null" 结尾的路径
    private static String prefixFound(String prefix, String found) {
        return found == null ? null : prefix + found;
    }

    /**
     * Copies the whole stream into a new file in the external cache directory. The caller keeps
     * the stream and must close it. A null stream returns null. An exception during the copy is
     * swallowed, and the File named before it is still returned.
     */
    public static File copyStreamToCacheFile(Context context, InputStream is) {
        File cacheFile = null;
        if (is != null) {
            try {
                // 获取外部缓存目录
                File cacheDir = context.getExternalCacheDir();
                // The name is built from the current time in milliseconds and ends in .jpg
                // whatever the content is.
                cacheFile = new File(cacheDir, "feedback_" + System.currentTimeMillis() + ".jpg");
                OutputStream os = new FileOutputStream(cacheFile);
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at end of stream; each pass writes only the length bytes
                // actually read.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
            } catch (Exception ignored) {
            }
        }
        return cacheFile;
    }

    /**
     * A failed delete is ignored if the file no longer exists; otherwise the IOException is thrown
     * without being declared.
     */
    public void c(File file) {
        if (!file.delete() && file.exists()) {
            throw sneakyThrow(new IOException("failed to delete " + file));
        }
    }

    /**
     * Works depth first: each subdirectory is emptied before it is deleted. The directory passed
     * in is not itself deleted. A null from listFiles, for a non-directory or unreadable path,
     * becomes an IOException, and the first failed delete stops the walk.
     */
    public void d(File file) throws IOException {
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + file);
        }
        for (File child : files) {
            if (child.isDirectory()) {
                d(child);
            }
            if (!child.delete()) {
                throw new IOException("failed to delete " + child);
            }
        }
    }

    /**
     * The target is deleted first so the rename does not land on an existing file; a failed rename
     * is thrown without being declared.
     */
    public void i(File source, File target) {
        c(target);
        if (!source.renameTo(target)) {
            throw sneakyThrow(new IOException("failed to rename " + source + "" + target));
        }
    }

    // 不声明受检异常地抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original Throwable propagates unchanged.
        // Returning RuntimeException lets callers write throw sneakyThrow(...) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
