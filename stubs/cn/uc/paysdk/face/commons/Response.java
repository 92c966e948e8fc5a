/* Stand-in for the UC pay SDK's answer, a billing service that is not rebuilt here: 100 init done, 101 paid. */
package cn.uc.paysdk.face.commons;

public class Response {
	private final int type;

	public Response(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** The game only acknowledges with "00"; nothing here reads it back. */
	public void setMessage(String message) {
	}
}
