/*
 * native-lib: the JNI library that utilities/Constant loads.
 * Each method returns a setting of this machine, the system property "constant.NAME" or else the
 * environment variable "CONSTANT_NAME": a route of the app's server, or the app's credential A/B
 * (see README.md).
 * No value is kept here.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, property));
    if (value != NULL) {
        return value;
    }
    const char *text = getenv(variable);
    return text == NULL ? NULL : (*env)->NewStringUTF(env, text);
}

#define SETTING(NAME) \
    JNIEXPORT jstring JNICALL Java_com_pelviza_cliente_utilities_Constant_##NAME(JNIEnv *env, jclass type) { \
        return setting(env, "constant." #NAME, "CONSTANT_" #NAME); \
    }

SETTING(LOCAL)
SETTING(ZONA)
SETTING(CLIENTE)
SETTING(PRODUCT)
SETTING(ORDER)
SETTING(EMPLOYEE)
SETTING(TOKEN)
SETTING(SUNAT)
SETTING(A)
SETTING(B)
