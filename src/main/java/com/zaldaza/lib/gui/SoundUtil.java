/*
 * Plays named short WAV clips. Each is looked up under sounds/ on the classpath first, then beside
 * the working directory, and each loaded clip is cached in a static map. The named methods only
 * pass a name constant to playSound, which does nothing in headless mode or while the workspace
 * mute preference is set. mididemo separately plays a scale on the default MIDI synthesizer.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.fjml.PrefsFJML;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

public class SoundUtil {
    /**
     * Points at the process working directory, built once in the static block. If that URL is
     * malformed, the error is only printed and this stays null.
     */
    private static URL codeBase;
    /**
     * Keyed by the working-directory URL even when the clip was loaded from the classpath, so each
     * name is loaded at most once after it succeeds.
     */
    private static HashMap<URL, AudioClip> soundMap = new HashMap<URL, AudioClip>();
    public static final String success = "success";
    public static final String minorFailure = "minorFailure";
    public static final String majorFailure = "majorFailure";
    public static final String click = "click";
    public static final String shutter = "shutter";
    public static final String clunk = "clunk";
    public static final String cowbell = "cowbell";
    public static final String vroom = "vroom";

    static {
        try {
            codeBase = new URL("file:" + System.getProperty("user.dir") + "/");
        } catch (MalformedURLException e) {
            System.err.println(e.getMessage());
        }
    }

    private static AudioClip getClip(String name) {
        // For example, "click" becomes sounds/click.wav.
        String filename = "sounds" + "/" + name + "." + "wav";
        AudioClip sound = null;
        try {
            URL url = new URL(codeBase, filename);
            sound = soundMap.get(url);
            if (sound == null) {
                // Classpath resources take priority over the file beside the working directory.
                URL theURL = ClassLoader.getSystemResource(filename);
                if (theURL != null) {
                    sound = Applet.newAudioClip(theURL);
                } else {
                    sound = Applet.newAudioClip(url);
                }
                // Only clips that loaded are cached, so a missing clip is tried again on every
                // call and prints its message each time.
                if (sound != null) {
                    soundMap.put(url, sound);
                } else {
                    System.err.println("Missing sound file: "+name+".  Could not find at: "+theURL+", or: "+url);
                }
            }
        } catch (MalformedURLException e) {
            System.err.println(e.getMessage());
        }
        return sound;
    }

    public static void beep(String sound) {
        playSound(sound);
    }

    /**
     * Plays the same clip as click.
     */
    public static void tick() {
        playSound(click);
    }

    public static void click() {
        playSound(click);
    }

    public static void clunk() {
        playSound(clunk);
    }

    public static void success() {
        playSound(success);
    }

    public static void majorFailure() {
        playSound(majorFailure);
    }

    /**
     * Plays the minorFailure clip.
     */
    public static void failure() {
        playSound(minorFailure);
    }

    public static void cowbell() {
        playSound(cowbell);
    }

    public static void vroom() {
        playSound(vroom);
    }

    public static void shutter() {
        playSound(shutter);
    }

    public static void playSound(String sound) {
        if (ApplicationInfo.isHeadless()) {
            return;
        }
        // The mute preference is read on every call, so toggling it takes effect on the next
        // sound.
        if (ApplicationInfo.getApplication().getPrefs().get(PrefsFJML.Workspace.muteSounds).booleanValue()) {
            return;
        }
        AudioClip ac = getClip(sound);
        // A clip that could not be loaded is skipped without playing anything.
        if (ac != null) {
            ac.play();
        }
    }

    public static void mididemo() {
        // MIDI note numbers for a C major scale from middle C up one octave and back down.
        int[] notes = {60, 62, 64, 65, 67, 69, 71, 72, 72, 71, 69, 67, 65, 64, 62, 60};

        try {
            Synthesizer synth = MidiSystem.getSynthesizer();
            synth.open();
            MidiChannel[] chans = synth.getChannels();
            // Uses only the first channel of the synthesizer.
            MidiChannel piano = chans[0];

            for (int note : notes) {
                piano.noteOn(note, 50);  // start!
                try {
                    Thread.sleep(200);  // stop after 200 ms
                } catch (InterruptedException ie) {
                    break;
                } finally {
                    // Stops the note even when the sleep is interrupted, so no note keeps sounding
                    // after the break.
                    piano.noteOff(note);
                }
            }
        } catch (MidiUnavailableException mue) {
            // When no synthesizer is available, only the stack trace is printed and nothing plays.
            mue.printStackTrace();
        }
    }
}
