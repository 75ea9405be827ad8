/*
 * Checks that the data-binding mapper's layout table matches what really inflates. It scrapes
 * DataBinderMapperImpl's source for each "folder/name_0" tag and the binding class returned for
 * it, and compares those tags by reflection with the mapper's private sKeys map. Then, for each
 * folder in FOLDERS, it sets Robolectric's device qualifiers and inflates that folder's layouts
 * through DataBindingUtil. Failures are collected, not thrown, so one run lists every broken
 * layout with a short trace. A second test checks that the reader panel's button fields hold the
 * expected view ids.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.binding.ReaderConfigBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every layout the mapper maps inflates through DataBindingUtil into the binding class it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Folder of a layout variant -> the device qualifiers that select it. */
    private static final String[][] FOLDERS = {
            {"layout", "port"}, {"layout-land", "land"}, {"layout-large", "large"}, {"layout-sw600dp", "sw600dp"}};

    @Test
    @SuppressWarnings("unchecked")
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // The mapper's own table: each root tag "<folder>/<name>_0" and the binding class it builds.
        String mapper = new String(Files.readAllBytes(Paths.get(
                "src/main/java/com/jaldenex/android/DataBinderMapperImpl.java")), StandardCharsets.UTF_8);
        // For a source line such as "layout-land/foo_0".equals(tag)) { return new a.b.FooImpl( the
        // groups are "layout-land", "foo" and "a.b.FooImpl". Group 1 stops at the first slash or
        // quote. An entry counts only when its return directly follows the equals check.
        Matcher m = Pattern.compile("\"(layout[^/\"]*)/(\\w+)_0\"\\.equals\\(tag\\)\\)\\s*\\{\\s*return new ([\\w.]+)\\(")
                .matcher(mapper);
        List<String[]> entries = new ArrayList<>();
        while (m.find()) {
            entries.add(new String[]{m.group(1), m.group(2), m.group(3)});
        }
        // Every root tag the mapper knows is covered.
        Field keys = Class.forName("com.jaldenex.android.DataBinderMapperImpl$InnerLayoutIdLookup")
                .getDeclaredField("sKeys");
        // sKeys is private, hence setAccessible; get(null) works because the assert below reads it
        // as a static field.
        keys.setAccessible(true);
        Set<String> tags = new TreeSet<>();
        for (String[] e : entries) {
            tags.add(e[0] + "/" + e[1] + "_0");
        }
        // Both sides are sorted sets, so order and repeats don't matter; a tag present on only one
        // side fails here, before any inflation.
        assertEquals(new TreeSet<>(((Map<String, Integer>) keys.get(null)).keySet()), tags);

        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String[] folder : FOLDERS) {
            // The qualifiers are set before the inflater is built so that resource lookup favours
            // this folder's variant; plain "layout" entries are checked under "port".
            RuntimeEnvironment.setQualifiers(folder[1]);
            LayoutInflater inflater = LayoutInflater.from(
                    new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
            for (String[] e : entries) {
                if (!e[0].equals(folder[0])) {
                    continue;
                }
                // Only entries of the four listed folders are inflated and counted; entries of any
                // other folder are skipped.
                checked++;
                String what = e[0] + "/" + e[1];
                try {
                    // The layout id is read from R.layout by the scraped name; a missing field
                    // throws NoSuchFieldException, which is caught below as a failure.
                    int id = R.layout.class.getField(e[1]).getInt(null);
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                    String got = binding == null ? "null" : binding.getClass().getName();
                    if (!got.equals(e[2])) {
                        failures.add(what + ": expected " + e[2] + " but got " + got);
                    }
                } catch (Throwable t) {
                    // Catching Throwable turns errors such as a failed class load into one report
                    // line instead of ending the loop.
                    failures.add(what + ": " + describe(t));
                }
            }
        }
        // The message reads like "2 of 40 layouts failed:" followed by one line per failure.
        assertTrue(failures.size() + " of " + checked + " layouts failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /** The reader panel's button fields hold the buttons they are named for. */
    @Test
    public void readerPanelFieldsHoldTheirOwnButtons() {
        ReaderConfigBinding panel = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme)), R.layout.config_bottomsheet, null, false);
        // Each field's id must equal the id named for it, so a binding whose fields point at the
        // wrong views fails here.
        assertEquals(R.id.buttonVertical, panel.mButtonVertical.getId());
        assertEquals(R.id.buttonHorizontal, panel.mButtonHorizontal.getId());
        assertEquals(R.id.view_config_ib_night_mode, panel.mNightModeButton.getId());
        assertEquals(R.id.day_mode, panel.mDayModeButton.getId());
    }

    private static String describe(Throwable t) {
        Throwable root = t;
        // Descends to the deepest cause, stopping when a cause refers to itself.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        StringWriter trace = new StringWriter();
        root.printStackTrace(new PrintWriter(trace));
        // lines[0] is the root's own header line, and the following lines are its stack frames.
        String[] lines = trace.toString().split("\n");
        StringBuilder out = new StringBuilder(t.toString());
        // The cause's header is added only when it differs from t, whose toString already opens
        // the text.
        if (root != t) {
            out.append(" / cause ").append(lines[0]);
        }
        // Adds at most three frames, fewer when the trace is shorter; e.g. a wrapper around an
        // IllegalStateException gives "Wrapper: x / cause java.lang.IllegalStateException: y | at
        // a | at b | at c".
        for (int i = 1; i < Math.min(lines.length, 4); i++) {
            out.append(" | ").append(lines[i].trim());
        }
        return out.toString();
    }
}
