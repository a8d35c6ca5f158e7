/*
 * Wraps a SoundPool set for media playback plus a map from each SoundType to a sound id; play
 * looks up the id and plays it.
 */
package effects;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundEffects {

    public final SoundPool soundPool;

    public final HashMap<SoundType, Integer> soundIds;

    public enum SoundType {
        SWOOSH,
        FIREWORK,
        CONFETTI_POP,
        CONFETTI_FALLING
    }

    public SoundEffects() {
        soundIds = new HashMap<>();

        AudioAttributes attributes = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build();

        // At most five sounds play at once.
        soundPool = new SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(attributes)
            .build();
    }

    public final void play(SoundType soundType) {
        Integer soundId = soundIds.get(soundType);
        // A type with no id in the map is silently ignored; otherwise it plays at 0.8 volume on
        // both sides, priority 1, no loop, normal rate.
        if (soundId != null) {
            soundPool.play(soundId, 0.8f, 0.8f, 1, 0, 1.0f);
        }
    }
}
