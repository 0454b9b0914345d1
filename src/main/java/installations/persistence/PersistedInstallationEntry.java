/*
 * Immutable record of an installation's identifier, registration status, auth and refresh tokens,
 * token timing and error text. toBuilder copies all seven fields into an EntryBuilder so that a
 * changed copy can be built. equals, hashCode and toString each cover the same seven fields, so
 * two entries with equal contents compare equal and hash alike.
 */
package installations.persistence;

import app.ui.compat.EntryBuilder;

import hashing.HashHelper;

public final class PersistedInstallationEntry {

  public static final int ZERO_DEFAULT = 0;

  static {
    EntryBuilder builder = new EntryBuilder(7);
    builder.tokenCreationEpochInSecs = 0L;
    builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
    builder.expiresInSecs = 0L;
    builder.build();
  }

  public final String firebaseInstallationId;
  /**
   * Must be non-null: equals and hashCode call methods on it directly, unlike the four string
   * fields, which are compared null-safely.
   */
  public final RegistrationStatus registrationStatus;
  public final String authToken;
  public final String refreshToken;
  public final long expiresInSecs;
  public final long tokenCreationEpochInSecs;
  public final String fisError;

  public PersistedInstallationEntry(
      String firebaseInstallationId,
      RegistrationStatus registrationStatus,
      String authToken,
      String refreshToken,
      long expiresInSecs,
      long tokenCreationEpochInSecs,
      String fisError) {
    this.firebaseInstallationId = firebaseInstallationId;
    this.registrationStatus = registrationStatus;
    this.authToken = authToken;
    this.refreshToken = refreshToken;
    this.expiresInSecs = expiresInSecs;
    this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    this.fisError = fisError;
  }

  /**
   * Copies field by field, so changes to the returned builder never affect this entry; a new field
   * must be added here as well as to equals, hashCode and toString.
   */
  public EntryBuilder toBuilder() {
    EntryBuilder builder = new EntryBuilder();
    builder.firebaseInstallationId = this.firebaseInstallationId;
    builder.registrationStatus = this.registrationStatus;
    builder.authToken = this.authToken;
    builder.refreshToken = this.refreshToken;
    builder.expiresInSecs = this.expiresInSecs;
    builder.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
    builder.fisError = this.fisError;
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersistedInstallationEntry) {
      PersistedInstallationEntry that = (PersistedInstallationEntry) o;
      // A null string field matches only another null in the same position; any other argument
      // type, including null, falls through to false.
      return ((this.firebaseInstallationId == null ? that.firebaseInstallationId == null
              : this.firebaseInstallationId.equals(that.firebaseInstallationId)))
          && this.registrationStatus.equals(that.registrationStatus)
          && ((this.authToken == null ? that.authToken == null
              : this.authToken.equals(that.authToken)))
          && ((this.refreshToken == null ? that.refreshToken == null
              : this.refreshToken.equals(that.refreshToken)))
          && this.expiresInSecs == that.expiresInSecs
          && this.tokenCreationEpochInSecs == that.tokenCreationEpochInSecs
          && ((this.fisError == null ? that.fisError == null
              : this.fisError.equals(that.fisError)));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, with null strings adding 0.
    int h = 1;
    h *= 1000003;
    h ^= (firebaseInstallationId == null) ? 0 : firebaseInstallationId.hashCode();
    h *= 1000003;
    h ^= registrationStatus.hashCode();
    h *= 1000003;
    h ^= (authToken == null) ? 0 : authToken.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    // A long is folded by XORing its high 32 bits into the low 32 and keeping the low int; 3600
    // has no high bits, so it contributes 3600 unchanged.
    h ^= (int) ((expiresInSecs >>> 32) ^ expiresInSecs);
    h *= 1000003;
    h ^= (int) ((tokenCreationEpochInSecs >>> 32) ^ tokenCreationEpochInSecs);
    h *= 1000003;
    h ^= (fisError == null) ? 0 : fisError.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PersistedInstallationEntry{");
    sb.append("firebaseInstallationId=").append(firebaseInstallationId);
    sb.append(", registrationStatus=").append(registrationStatus);
    sb.append(", authToken=").append(authToken);
    sb.append(", refreshToken=").append(refreshToken);
    sb.append(", expiresInSecs=").append(expiresInSecs);
    sb.append(", tokenCreationEpochInSecs=").append(tokenCreationEpochInSecs);
    // The text includes both token strings as they are; the last field and the closing brace are
    // appended by HashHelper.concat, whose result is returned.
    return HashHelper.concat(sb.append(", fisError="), fisError, "}");
  }
}
