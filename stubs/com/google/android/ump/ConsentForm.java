// Stand-in for the User Messaging Platform (not served here): a loaded consent form.
package com.google.android.ump;

public interface ConsentForm {
}
