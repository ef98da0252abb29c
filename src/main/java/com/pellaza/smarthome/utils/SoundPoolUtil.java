/*
 * Makes short UI tones without bundled audio. The constructor builds a SoundPool, synthesizes each
 * tone as a 16-bit mono WAV in the cache directory when it is not already there, and loads it
 * under index 1, 2 or 3. play looks the index up in soundIds and plays that sound. One instance is
 * kept for each application context.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Short UI sounds played through a SoundPool. The app ships no sound files, so the three tones
 * are written once as small WAV files into the cache and loaded from there:
 * 1 = short beep, 2 = key click (button taps on devices and scenes), 3 = two-tone alert.
 */
public class SoundPoolUtil {

    private static final String TAG = "SoundPoolUtil";
    /**
     * 22050 samples per second; it sets the sample counts below and the rates in the WAV header.
     */
    private static final int SAMPLE_RATE = 22050;

    private static SoundPoolUtil instance;

    private final Context appContext;
    private final SoundPool soundPool;
    /**
     * Maps the tone index to the SoundPool id; SparseIntArray.get returns 0 for an index that is
     * missing or whose load failed.
     */
    private final SparseIntArray soundIds = new SparseIntArray();

    public static synchronized SoundPoolUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context, as in a new process, builds a new instance with its own
        // SoundPool.
        if (instance == null || instance.appContext != app) {
            instance = new SoundPoolUtil(app);
        }
        return instance;
    }

    private SoundPoolUtil(Context appContext) {
        this.appContext = appContext;
        // At most three sounds play at once; a further play stops one of the streams already
        // playing.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        File dir = new File(appContext.getCacheDir(), "sounds");
        // Example: tone 1 is 80 ms at 1000 Hz, which is 1764 samples or 3528 bytes of PCM.
        load(dir, 1, new int[]{1000}, 80);
        load(dir, 2, new int[]{1800}, 40);
        // Tone 3 plays 880 Hz and then 660 Hz for 150 ms each, 3307 samples per tone.
        load(dir, 3, new int[]{880, 660}, 150);
    }

    /**
     * Plays sound index (1..3) once at full volume; an unknown index plays nothing.
     */
    public void play(int index) {
        int soundId = soundIds.get(index);
        if (soundId == 0) {
            return;
        }
        // SoundPool loads in the background, so a play right after construction can be silent
        // until the load is done.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    private void load(File dir, int index, int[] frequencies, int millisEach) {
        File file = new File(dir, "tone_" + index + ".wav");
        try {
            // A file already in the cache is reused without being rewritten, so the tones are
            // synthesized only on the first run or after the cache is cleared.
            if (!file.exists()) {
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                writeTone(file, frequencies, millisEach);
            }
            soundIds.put(index, soundPool.load(file.getPath(), 1));
        } catch (IOException e) {
            Log.e(TAG, "sound " + index + " not available: " + e.getMessage());
        }
    }

    /**
     * Writes a 16-bit mono PCM WAV file with the given tones one after the other, each faded in and
     * out over 5 ms so it does not click.
     */
    private static void writeTone(File file, int[] frequencies, int millisEach) throws IOException {
        int samplesEach = SAMPLE_RATE * millisEach / 1000;
        // 22050 * 5 / 1000 = 110 samples after integer division, the length of each fade.
        int fade = SAMPLE_RATE * 5 / 1000;
        int total = samplesEach * frequencies.length;
        byte[] pcm = new byte[total * 2];
        int pos = 0;
        for (int frequency : frequencies) {
            for (int i = 0; i < samplesEach; i++) {
                // The envelope rises from 0 at the first sample to 1 at sample 110, and falls back
                // to 0 over the last 110 samples of each tone.
                double envelope = Math.min(1.0, Math.min(i, samplesEach - 1 - i) / (double) fade);
                // Scaling to 0.6 of Short.MAX_VALUE leaves headroom, so the peak is about 19660
                // and never clips.
                short value = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * envelope * 0.6 * Short.MAX_VALUE);
                // WAV stores 16-bit samples little-endian: the low byte comes first, then the high
                // byte.
                pcm[pos++] = (byte) (value & 0xFF);
                pcm[pos++] = (byte) ((value >> 8) & 0xFF);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader(pcm.length));
            out.write(pcm);
        }
    }

    private static byte[] wavHeader(int dataLength) {
        // Mono 16-bit audio is 2 bytes per sample, so 22050 * 2 = 44100 bytes per second.
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        // The RIFF size counts everything after these first 8 bytes: the remaining 36 header bytes
        // plus the data.
        putIntLE(h, 4, 36 + dataLength);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putIntLE(h, 16, 16);          // size of the fmt chunk
        putShortLE(h, 20, 1);         // PCM
        putShortLE(h, 22, 1);         // mono
        putIntLE(h, 24, SAMPLE_RATE);
        putIntLE(h, 28, byteRate);
        putShortLE(h, 32, 2);         // block align
        putShortLE(h, 34, 16);        // bits per sample
        putAscii(h, 36, "data");
        // The data chunk size is only the PCM bytes, e.g. 3528 for tone 1.
        putIntLE(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes the low byte first; the casts keep only the lowest 8 bits of each shifted value.
     */
    private static void putIntLE(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShortLE(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
