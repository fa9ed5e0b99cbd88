/* Stand-in for the native engine library libcocos2dcpp.so (cocos2d-x and the game's C++), which is
 * not part of this project. It records what the engine receives from the platform: the system
 * property cocos2dcpp.callback is set to "<action> <json>", and the same line is printed on System.out. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_ly_mggo_j2c_J2C_callbackPlatformFunc(JNIEnv *env, jclass cls, jstring action, jstring json) {
	const char *a = (*env)->GetStringUTFChars(env, action, NULL);
	const char *j = (*env)->GetStringUTFChars(env, json, NULL);
	char *line = malloc(strlen(a) + strlen(j) + 2);
	sprintf(line, "%s %s", a, j);
	(*env)->ReleaseStringUTFChars(env, action, a);
	(*env)->ReleaseStringUTFChars(env, json, j);
	jstring text = (*env)->NewStringUTF(env, line);
	free(line);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticObjectMethod(env, system, setProperty, (*env)->NewStringUTF(env, "cocos2dcpp.callback"), text);
	/* printed through System.out, so that the line lands with the rest of Java's output */
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, out,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V"), text);
	return (*env)->NewStringUTF(env, "");
}
