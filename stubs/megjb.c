/*
 * Stand-in for the billing SDK's native library megjb, which CmgameApplication loads at start.
 * It holds no billing code: loading it only tells the JVM which JNI version it speaks.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	return JNI_VERSION_1_6;
}
