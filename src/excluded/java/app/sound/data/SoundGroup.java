/*
 * Holds parallel arrays of sound sources and settings together with one loader and a state, and
 * compares two groups entry by entry. The settings array is copied when the group is built, while
 * the sources array is shared with the caller.
 */
package app.sound.data;

import common.EqualityUtils;
import media.SoundLoader;
import media.SoundSource;

public final class SoundGroup {

   public final SoundSource[] sounds;
   public final SoundSettings[] loaders;
   public final SoundLoader config;
   public final SoundState state;
   public final int size;

   public SoundGroup(
           SoundSource[] sounds,
           SoundSettings[] loaders,
           SoundLoader config,
           SoundState state
   ) {
      this.sounds = sounds;
      this.loaders = loaders.clone();
      this.config = config;
      this.state = state;
      // Size is taken from sounds, so indexes below it are assumed valid for loaders too.
      size = sounds.length;
   }

   // True when the other group holds equal entries at the given index.
   public boolean sameEntryAt(
           SoundGroup group,
           int i
   ) {
      // A null group returns false before any index is read; an index outside either group's
      // arrays throws ArrayIndexOutOfBoundsException.
      if (group == null) {
         return false;
      }
      return EqualityUtils.areEqual(sounds[i], group.sounds[i]) && EqualityUtils.areEqual(
              loaders[i], group.loaders[i]
      );
   }

   public boolean hasSound(int i) {
      return sounds[i] != null;
   }

}
