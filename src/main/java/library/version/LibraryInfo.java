/*
 * Builds, once in the constructor, a single string listing each LibraryVersion as name/version, in
 * the set's iteration order, and holds it together with a ComponentRegistry.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

/**
 * Space-separated list of "name/version" entries for a set of {@link LibraryVersion}s, together
 * with a {@link ComponentRegistry}.
 */
public final class LibraryInfo {

  public final String allLibraries;

  public final ComponentRegistry registry;

  public LibraryInfo(Set<LibraryVersion> registeredLibraries, ComponentRegistry registry) {
    allLibraries = populateAllLibraries(registeredLibraries);
    this.registry = registry;
  }

  public static String populateAllLibraries(Set<LibraryVersion> registeredLibraries) {
    StringBuilder librariesAndVersions = new StringBuilder();
    Iterator<LibraryVersion> iterator = registeredLibraries.iterator();

    while (iterator.hasNext()) {
      LibraryVersion identifiedVersion = (LibraryVersion) iterator.next();
      librariesAndVersions.append(identifiedVersion.libraryName);
      librariesAndVersions.append('/');
      librariesAndVersions.append(identifiedVersion.version);
      // The space goes only between entries, so there is no trailing space. For example {a/1, b/2}
      // gives "a/1 b/2", and an empty set gives "".
      if (iterator.hasNext()) {
        librariesAndVersions.append(' ');
      }
    }

    return librariesAndVersions.toString();
  }
}
