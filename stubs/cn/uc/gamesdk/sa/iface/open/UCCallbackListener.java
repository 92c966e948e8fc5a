/* Stand-in for the UC game SDK's callback type, a billing service that is not rebuilt here. */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T data);
}
