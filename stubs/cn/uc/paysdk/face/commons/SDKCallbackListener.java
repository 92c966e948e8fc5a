/* Stand-in for the UC pay SDK's callback type, a billing service that is not rebuilt here. */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int statusCode, Response response);

	void onErrorResponse(SDKError error);
}
