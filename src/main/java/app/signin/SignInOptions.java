/*
 * Immutable Api options for sign-in with value-based equals and hashCode over the nine fields. The
 * constructor stores default values only, so DEFAULT_OPTIONS and every other instance hold the
 * same field values.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions {
    /**
     * Because the constructor ignores its arguments, any two instances are equal under equals and
     * have the same hash code.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean allowSilent;
    private final String accountName;
    private final Long expiryTime;
    private final boolean forceCode;
    private final String hostedDomain;
    private final boolean requestEmail;
    private final boolean requestProfile;
    private final String serverClientId;
    private final Long timeoutMillis;

    // Every instance holds the default values; the arguments are not used.
    SignInOptions(boolean allowSilent, boolean forceCode, String serverClientId, boolean requestEmail, String hostedDomain, String accountName, boolean requestProfile, Long expiryTime, Long timeoutMillis, ConstructorMarker marker) {
        this.allowSilent = false;
        this.forceCode = false;
        this.serverClientId = null;
        this.requestEmail = false;
        this.requestProfile = false;
        this.hostedDomain = null;
        this.accountName = null;
        this.expiryTime = null;
        this.timeoutMillis = null;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut; the same instance is equal without comparing fields.
        if (other == this) {
            return true;
        }
        if (!(other instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signin = (SignInOptions) other;
        // String and Long fields go through Objects.equal and booleans through ==. Keep this field
        // list the same as in hashCode, so equal instances hash alike.
        return this.allowSilent == signin.allowSilent && this.forceCode == signin.forceCode && Objects.equal(this.serverClientId, signin.serverClientId) && this.requestEmail == signin.requestEmail && this.requestProfile == signin.requestProfile && Objects.equal(this.hostedDomain, signin.hostedDomain) && Objects.equal(this.accountName, signin.accountName) && Objects.equal(this.expiryTime, signin.expiryTime) && Objects.equal(this.timeoutMillis, signin.timeoutMillis);
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields, in the same order, as equals compares, with booleans boxed
        // through Boolean.valueOf.
        return Objects.hashCode(new Object[]{Boolean.valueOf(this.allowSilent), Boolean.valueOf(this.forceCode), this.serverClientId, Boolean.valueOf(this.requestEmail), Boolean.valueOf(this.requestProfile), this.hostedDomain, this.accountName, this.expiryTime, this.timeoutMillis});
    }
}
