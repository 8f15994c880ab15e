package com.solvevo.main;

import android.media.AudioTrack;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/** Counts the 16-bit PCM samples written to any AudioTrack (Robolectric's shadow reports byte writes only). */
@Implements(AudioTrack.class)
public class PcmTrackShadow extends ShadowAudioTrack {
    public static final AtomicInteger samples = new AtomicInteger();

    @Implementation
    protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
        samples.addAndGet(size);
        return size;
    }
}
