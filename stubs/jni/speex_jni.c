/*
 * JNI glue for com.lornelio.le.Speex over Debian's libspeex (libspeex-dev). It stands in for the
 * native library "speex" the app loads, which is not in the repository. Wideband mode (16 kHz,
 * 320-sample frames), since com.solvevo.audio.AudioRecorder records 16 kHz mono PCM. One encoder
 * and one decoder are shared by all Speex objects; open(quality) creates them once and sets the
 * encoder quality (0..10).
 */
#include <jni.h>
#include <pthread.h>
#include <speex/speex.h>

static void *enc_state, *dec_state;
static SpeexBits enc_bits, dec_bits;
static int frame_size;
static pthread_mutex_t enc_lock = PTHREAD_MUTEX_INITIALIZER, dec_lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL Java_com_lornelio_le_Speex_open(JNIEnv *env, jobject obj, jint quality)
{
    int q = quality;
    pthread_mutex_lock(&enc_lock);
    pthread_mutex_lock(&dec_lock);
    if (enc_state == NULL) {
        speex_bits_init(&enc_bits);
        speex_bits_init(&dec_bits);
        enc_state = speex_encoder_init(&speex_wb_mode);
        dec_state = speex_decoder_init(&speex_wb_mode);
        speex_encoder_ctl(enc_state, SPEEX_GET_FRAME_SIZE, &frame_size);
    }
    speex_encoder_ctl(enc_state, SPEEX_SET_QUALITY, &q);
    pthread_mutex_unlock(&dec_lock);
    pthread_mutex_unlock(&enc_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lornelio_le_Speex_getFrameSize(JNIEnv *env, jobject obj)
{
    return frame_size;
}

/* Encodes size samples of lin from offset (whole frames, the last one padded with silence) into
 * encoded; returns the number of bytes written. */
JNIEXPORT jint JNICALL Java_com_lornelio_le_Speex_encode(JNIEnv *env, jobject obj, jshortArray lin,
                                                         jint offset, jbyteArray encoded, jint size)
{
    spx_int16_t frame[640];
    char out[2048];
    int i, n, nbytes, avail = (*env)->GetArrayLength(env, lin) - offset;
    if (enc_state == NULL || frame_size > 640 || offset < 0 || size > avail)
        return -1;
    pthread_mutex_lock(&enc_lock);
    speex_bits_reset(&enc_bits);
    for (i = 0; i < size; i += frame_size) {
        n = size - i < frame_size ? size - i : frame_size;
        (*env)->GetShortArrayRegion(env, lin, offset + i, n, frame);
        for (; n < frame_size; n++)
            frame[n] = 0;
        speex_encode_int(enc_state, frame, &enc_bits);
    }
    nbytes = speex_bits_nbytes(&enc_bits);
    if (nbytes > (int) sizeof(out) || nbytes > (*env)->GetArrayLength(env, encoded))
        nbytes = -1;
    else
        nbytes = speex_bits_write(&enc_bits, out, sizeof(out));
    pthread_mutex_unlock(&enc_lock);
    if (nbytes > 0)
        (*env)->SetByteArrayRegion(env, encoded, 0, nbytes, (jbyte *) out);
    return nbytes;
}

/* Decodes the first size bytes of encoded into lin, frame after frame while data and room
 * remain; returns the number of samples written. */
JNIEXPORT jint JNICALL Java_com_lornelio_le_Speex_decode(JNIEnv *env, jobject obj, jbyteArray encoded,
                                                         jshortArray lin, jint size)
{
    char in[2048];
    spx_int16_t frame[640];
    int total = 0, room = (*env)->GetArrayLength(env, lin);
    if (dec_state == NULL || frame_size > 640 || size < 0 || size > (int) sizeof(in)
        || size > (*env)->GetArrayLength(env, encoded))
        return -1;
    (*env)->GetByteArrayRegion(env, encoded, 0, size, (jbyte *) in);
    pthread_mutex_lock(&dec_lock);
    speex_bits_read_from(&dec_bits, in, size);
    while (total + frame_size <= room && speex_bits_remaining(&dec_bits) > 0
           && speex_decode_int(dec_state, &dec_bits, frame) == 0) {
        (*env)->SetShortArrayRegion(env, lin, total, frame_size, frame);
        total += frame_size;
    }
    pthread_mutex_unlock(&dec_lock);
    return total;
}
