/*
 * Stand-in for the native analysis engine library (FensaZaEngine, loaded by
 * EngineManager.loadEngineLibrary() as "<engVersion>-64" on 64-bit Linux), which no folder holds.
 * It implements the native methods of com.zaldaza.fensaza.engine.Engine so that the program's own
 * code can run past the library load. It computes nothing: every request, including every
 * licence, serial or authorisation request, is answered with an FCML Error element (a refusal),
 * never with a Session, let alone one marked valid; the data calls return no data (null).
 * The one addition is on the first query (FCML name="Hello Engine"): next to the Error it names
 * itself with an Engine element whose engineBuild is 4.0, the engine version from which the Java
 * side takes its own single-cell sample formats (EngineManager.isSeqGeq: CSV and the other tabular
 * files); it is above the lowest version the Java side accepts (FJApplication.minEngineVersionNumber).
 *
 * Build (64-bit Linux):
 *   JH=$(dirname $(dirname $(readlink -f $(which javac))))
 *   gcc -shared -fPIC -O2 -Wall -I$JH/include -I$JH/include/linux \
 *       -o /tmp/engine-lib/libFensaZaEngine-64.so engine_standin.c
 */
#include <jni.h>
#include <string.h>

/* The answer to every request: no engine is present (id 258, the code the dispatcher itself uses
 * when no engine can be found for a query). */
static const char *NO_ENGINE =
    "<FCML><Error id=\"258\" msg=\"No analysis engine: this build runs with a stand-in library that"
    " computes nothing and authorises nothing.\"/></FCML>";

/* Answer to the first query: the stand-in's engine version, and the same refusal. */
static const char *HELLO_ANSWER =
    "<FCML><Engine engineBuild=\"4.0\" supportsNetCDF=\"false\" supportsLDAP=\"false\"/>"
    "<Error id=\"258\" msg=\"No analysis engine: this build runs with a stand-in library that"
    " computes nothing and authorises nothing.\"/></FCML>";

JNIEXPORT void JNICALL
Java_com_zaldaza_fensaza_engine_Engine_construct(JNIEnv *env, jobject self)
{
    (void) env;
    (void) self;
}

JNIEXPORT jstring JNICALL
Java_com_zaldaza_fensaza_engine_Engine_renderVisualization(JNIEnv *env, jobject self, jstring request)
{
    (void) self;
    const char *answer = NO_ENGINE;
    if (request != NULL) {
        const char *text = (*env)->GetStringUTFChars(env, request, NULL);
        if (text == NULL)
            return NULL; /* OutOfMemoryError is pending */
        if (strstr(text, "name=\"Hello Engine\"") != NULL)
            answer = HELLO_ANSWER;
        (*env)->ReleaseStringUTFChars(env, request, text);
    }
    return (*env)->NewStringUTF(env, answer);
}

JNIEXPORT jdoubleArray JNICALL
Java_com_zaldaza_fensaza_engine_Engine_getParameterData(JNIEnv *env, jobject self, jstring request)
{
    (void) env;
    (void) self;
    (void) request;
    return NULL;
}

JNIEXPORT jobjectArray JNICALL
Java_com_zaldaza_fensaza_engine_Engine_getMultiParameterData(JNIEnv *env, jobject self, jstring request)
{
    (void) env;
    (void) self;
    (void) request;
    return NULL;
}

JNIEXPORT jintArray JNICALL
Java_com_zaldaza_fensaza_engine_Engine_getImageData(JNIEnv *env, jobject self, jstring request)
{
    (void) env;
    (void) self;
    (void) request;
    return NULL;
}
