// Stand-in for Google's consent SDK (UMP): an error of the consent flow.
package com.google.android.ump;

public interface FormError {
    int getErrorCode();

    String getMessage();
}
