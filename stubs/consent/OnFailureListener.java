// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package consent;

public interface OnFailureListener {
    void onFailure(String message);
}
