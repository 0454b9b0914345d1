/*
 * Checks at runtime that the app is running as its own signed build, and ends the process when it
 * is not. getSignature produces the certificate text and falls back to an empty string when a
 * check fails. verifyIntegrity slices 31 characters out of that text and compares them with an
 * expected fragment, either as a random-length prefix or as a whole. Any mismatch or exception
 * leads to killApp. An empty or short signature makes the substring throw, so every failed check
 * in getSignature also ends in killApp.
 */
package integrity;

import android.content.Context;
import android.content.pm.PackageManager;

import app.collections.Checks;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;

import random.RandomGenerator;
import random.RandomSource;

import text.split.Strings;
import text.split.TextCharsets;

public abstract class AppIntegrity{
    /**
     * Seeded once with the class-load time and shared across all calls; it picks the prefix
     * lengths used by verifyIntegrity.
     */
    public static final RandomSource startTime = Checks.createRandom(System.currentTimeMillis());

    public static void killApp() {
        // The process is killed first; System.exit is a second way to stop.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        // This is reached only if both termination calls return, so callers never continue
        // normally past killApp.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    // Returns the first signing certificate, or an empty string when the package manager is proxied,
    // the application class is not EqualizerApplication or one of its superclasses has "Killer" in its name.
    public static String getSignature(Context context) {
        String sb;
        try {
            // If this reflective lookup throws, the exception is printed and execution falls
            // through to the application-class checks. An empty string is returned early only if
            // printing the trace itself throws.
            Field declaredField = context.getPackageManager().getClass().getDeclaredField("mPM");
            Checks.checkExpressionNotNull(declaredField, "context.packageManager.j\u2026s.getDeclaredField(\"mPM\")");
            declaredField.setAccessible(true);
            // A dynamic proxy in place of the internal mPM object makes the method return an empty
            // signature.
            if (Proxy.isProxyClass(declaredField.get(context.getPackageManager()).getClass())) {
                sb = "";
                return sb;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception unused) {
                return "";
            }
        }
        try {
            Context applicationContext = context.getApplicationContext();
            // The simple class name must match exactly; any other application class yields an
            // empty string.
            if (!Checks.areEqual(applicationContext.getClass().getSimpleName(), "EqualizerApplication")) {
                return "";
            }
            Class<?> superclass = applicationContext.getClass().getSuperclass();
            // Walks up the superclass chain until android.app.Application or the top of the
            // hierarchy is reached.
            while (superclass != null && !Checks.areEqual(superclass.getName(), "android.app.Application")) {
                if (Strings.contains(superclass.getName(), "Killer", false)) {
                    sb = "";
                    return sb;
                }
                superclass = superclass.getSuperclass();
            }
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES; only the first signer is used,
                // converted to its character form by toCharsString.
                sb = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0]
                        .toCharsString();
                Checks.checkExpressionNotNull(sb, "{\n            @SuppressL\u2026toCharsString()\n        }");
            } catch (PackageManager.NameNotFoundException e2) {
                sb = "";
            }
            return sb;
        } catch (Exception e) {
            return "";
        }
    }

    // Randomly compares either a random-length prefix or the whole signature fragment with the expected one.
    public static final void verifyIntegrity(Context context) {
        // This sentinel changes to 16 only when a byte mismatches in the prefix loop, so the XOR
        // below is nonzero exactly on a mismatch.
        int checkApiKey = 134217728;
        Checks.checkParameterNotNull(context, "context");
        try {
            // Takes characters 2234 to 2264 (31 in all); a signature shorter than 2265 characters
            // throws here and is sent to killApp by the catch.
            String substring = getSignature(context).substring(2234, 2265);
            Checks.checkExpressionNotNull(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Charset charset = TextCharsets.DEFAULT;
            byte[] bytes = substring.getBytes(charset);
            Checks.checkExpressionNotNull(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] bytes2 = "a1325bcaf4e379c5695b381e64d56fd".getBytes(charset);
            Checks.checkExpressionNotNull(bytes2, "this as java.lang.String).getBytes(charset)");
            long currentTimeMillis = System.currentTimeMillis();
            // An even millisecond clock selects the prefix check; an odd one selects the full
            // comparison.
            if (currentTimeMillis % 2 == 0) {
                RandomGenerator randomGenerator = startTime;
                int length1 = bytes.length / 2;
                int length2 = 0;
                // The random index is bounded by half the byte length (15 for 31 bytes); for
                // example, an index of 4 compares bytes 0 through 4.
                int indexStar = randomGenerator.nextInt(0, length1);
                if (0 <= indexStar) {
                    while (true) {
                        if (bytes[length2] != bytes2[length2]) {
                            checkApiKey = 16;
                            break;
                        }
                        else if (length2 == indexStar) {
                            break;
                        }
                        else {
                            length2++;
                        }
                    }
                }
                if ((134217728 ^ checkApiKey) != 0) {
                    killApp();
                    return;
                }
                return;
            }
            // Arrays.equals also requires equal lengths, so every byte must match.
            if (!Arrays.equals(bytes2, bytes)) {
                killApp();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            killApp();
        }
    }
}
