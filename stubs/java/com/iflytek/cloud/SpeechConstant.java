// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): the engine with the device's microphone and speaker, written from the app's callers.
package com.iflytek.cloud;

/** Parameter keys and values of setParameter. */
public class SpeechConstant {
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ISE_CATEGORY = "category";
    public static final String TEXT_ENCODING = "text_encoding";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String KEY_SPEECH_TIMEOUT = "speech_timeout";
    public static final String RESULT_LEVEL = "result_level";
    public static final String ISE_AUDIO_PATH = "ise_audio_path";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
}
