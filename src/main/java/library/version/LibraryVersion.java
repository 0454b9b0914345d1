/*
 * Immutable name and version pair with value equality, so equal pairs collapse into one entry in a
 * Set such as the one LibraryInfo joins.
 */
package library.version;

/** Name and version of a library. */
public final class LibraryVersion {

  /** A short identifier for the library. */
  public final String libraryName;

  /** The version of the library. */
  public final String version;

  /**
   * Both fields are required to be non-null, which lets equals and hashCode call methods on them
   * without null checks.
   */
  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.libraryName) && version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both hashes with 1000003, so equal pairs hash alike, consistent with equals.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
