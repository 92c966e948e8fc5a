/* Stand-in for cocos2dcpp, the game's native cocos2d-x library (not rebuilt): each call prints what the game was told. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_pay_PayResultNativeListener_paySuccess(JNIEnv *env, jobject self, jint type) {
	printf("cocos2dcpp: paySuccess(%d)\n", (int) type);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_pay_PayResultNativeListener_payFail(JNIEnv *env, jobject self, jstring msg) {
	const char *text = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
	printf("cocos2dcpp: payFail(%s)\n", text ? text : "null");
	fflush(stdout);
	if (text) (*env)->ReleaseStringUTFChars(env, msg, text);
}

JNIEXPORT void JNICALL Java_com_pay_ExitNativeListener_onExit(JNIEnv *env, jobject self) {
	printf("cocos2dcpp: onExit()\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_pay_ExitNativeListener_onCancleExit(JNIEnv *env, jobject self) {
	printf("cocos2dcpp: onCancleExit()\n");
	fflush(stdout);
}
