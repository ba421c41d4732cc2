/*
 * Each test gets a fresh RecordingScreen holding the five components and three tabs from Screen1,
 * so nothing carries over between tests. Tests call DynamicComponent directly and find views by
 * the numeric ids the extension assigns. They compare events as the ordered strings
 * RecordingScreen stores, so a missing, extra or reordered event fails.
 */
package com.calsanix.DynamicComponent;

import static com.calsanix.DynamicComponent.example.Screen1.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calsanix.DynamicComponent.example.Screen1;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The example screen makes Button 1, Label 2, CheckBox 3, TextBox 4, Image 5 and tabs Home, Settings, About. */
@RunWith(RobolectricTestRunner.class)
public class DynamicComponentTest {
    /**
     * Keeps each event as a string such as Click[1, Press me] instead of printing it.
     */
    public static class RecordingScreen extends Screen1 {
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            events.add(eventName + Arrays.toString(args));
            return true;
        }
    }

    private RecordingScreen screen;
    private DynamicComponent dynamic;

    @Before
    public void startScreen() {
        // setup() runs onCreate, which calls $define, so the components and tabs exist before the
        // test body runs.
        screen = Robolectric.buildActivity(RecordingScreen.class).setup().get();
        dynamic = screen.dynamicComponent;
    }

    private TextView text(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void createComponentMakesEachTypeInTheArrangement() {
        assertEquals(android.widget.Button.class, screen.findViewById(1).getClass());
        // The label is rendered as HTML: its two tags become two StyleSpans and drop out of the
        // visible string.
        Spanned label = (Spanned) text(2).getText();
        assertEquals("Bold and italic label", label.toString());
        assertEquals(2, label.getSpans(0, label.length(), StyleSpan.class).length);
        assertTrue(screen.findViewById(3) instanceof android.widget.CheckBox);
        assertEquals("Type here", ((EditText) screen.findViewById(4)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(5)).getDrawable());
        assertEquals(5, ((LinearLayout) screen.arrangement.getView()).getChildCount());
    }

    @Test
    public void typeIgnoresCaseAndSpacesAndUnknownTypeMakesNothing() {
        // Types are trimmed and matched ignoring case, so " BUTTON " makes a button; the unknown
        // "Slider" leaves id 11 without a view.
        dynamic.CreateComponent(screen.arrangement, list(" BUTTON ", "Slider"), list("a", "b"), list("10", "11"));
        assertTrue(screen.findViewById(10) instanceof android.widget.Button);
        assertNull(screen.findViewById(11));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericIdInCreateComponentThrows() {
        // Unlike the list blocks, which skip such ids, CreateComponent lets the parse error reach
        // the caller.
        dynamic.CreateComponent(screen.arrangement, list("Label"), list("a"), list("x"));
    }

    @Test
    public void setForegroundColor() {
        dynamic.SetForegroundColor(list("1"), Color.RED);
        assertEquals(Color.RED, text(1).getCurrentTextColor());
    }

    @Test
    public void setBackgroundColor() {
        dynamic.SetBackgroundColor(list("2"), Color.GREEN);
        assertEquals(Color.GREEN, ((ColorDrawable) text(2).getBackground()).getColor());
    }

    @Test
    public void setSizeChangesTextAndCapsImage() {
        dynamic.SetSize(list("1", "5"), 30);
        // Text size is taken in scaled pixels, so 30 becomes 30 times scaledDensity, while the
        // image's maximum width and height get plain 30.
        assertEquals(30 * screen.getResources().getDisplayMetrics().scaledDensity, text(1).getTextSize(), 0.01);
        ImageView image = screen.findViewById(5);
        assertEquals(30, image.getMaxWidth());
        assertEquals(30, image.getMaxHeight());
    }

    @Test
    public void getTextLeavesOutImages() {
        // The Image, id 5, gives no entry; the others come as id=text in the order asked.
        assertEquals(list("1=Press me", "4=Type here"), dynamic.GetText(list("1", "5", "4")));
    }

    @Test
    public void listBlocksSkipNonNumericAndUnknownIds() {
        // "x" is not a number and 99 has no view; every list block skips both silently and acts on
        // 3 only.
        YailList ids = list("x", "99", "3");
        dynamic.SetForegroundColor(ids, Color.BLUE);
        dynamic.SetBackgroundColor(ids, Color.BLUE);
        dynamic.SetSize(ids, 20);
        assertEquals(list("3=Tick me"), dynamic.GetText(ids));
        assertEquals(Color.BLUE, text(3).getCurrentTextColor());
        dynamic.RemoveComp(ids);
        assertNull(screen.findViewById(3));
    }

    @Test
    public void removeCompDropsViewAndId() {
        dynamic.RemoveComp(list("3"));
        assertNull(screen.findViewById(3));
        assertFalse(dynamic.mapCompTypes.containsKey(3));
        assertEquals(4, ((LinearLayout) screen.arrangement.getView()).getChildCount());

        // Two buttons share id 7; after one RemoveComp, the button still found is the one labelled
        // second, and its click carries that text.
        dynamic.CreateComponent(screen.arrangement, list("Button", "Button"), list("first", "second"), list("7", "7"));
        dynamic.RemoveComp(list("7"));
        screen.findViewById(7).performClick();
        assertEquals(List.of("Click[7, second]"), screen.events);
    }

    @Test
    public void shuffleCompRecreatesSameTypesAndTextsUnderGivenIds() {
        dynamic.ShuffleComp(screen.arrangement, list("1", "2", "3"));
        Set<String> made = new HashSet<>();
        for (int id = 1; id <= 3; id++) {
            assertNotNull(screen.findViewById(id));
            // mapCompTypes keeps the type in lower case and the text as given, HTML included; the
            // set shows the three pairs were shared among ids 1 to 3.
            made.add(dynamic.mapCompTypes.get(id).type + "=" + dynamic.mapCompTypes.get(id).text);
        }
        assertEquals(new HashSet<>(Arrays.asList("button=Press me", "checkbox=Tick me",
                "label=<b>Bold</b> and <i>italic</i> label")), made);
        assertEquals(5, ((LinearLayout) screen.arrangement.getView()).getChildCount());
    }

    @Test
    public void tabsReportLaterSelectionsCountedFromOne() {
        ActionBar bar = screen.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(3, bar.getTabCount());
        // Making tabs in $define selects the first tab without raising TabSelected.
        assertTrue(screen.events.isEmpty());
        bar.getTabAt(1).select();
        // Selecting index 1 reports the title and a position counted from one, so Settings comes
        // as 2.
        assertEquals(List.of("TabSelected[Settings, 2]"), screen.events);
    }

    /**
     * Native graphics mode makes drawing produce real pixels to sample.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createTabsReplacesTabsKeepsTitleAndIgnoresEmptyList() {
        String title = screen.Title();
        dynamic.CreateTabs(list("One", "Two"), Color.RED);
        // The empty list is ignored: the two tabs stay and the blue is never used.
        dynamic.CreateTabs(list(), Color.BLUE);
        ActionBar bar = screen.getActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals("One", bar.getTabAt(0).getText());
        assertEquals(title, screen.Title());
        assertTrue(screen.events.isEmpty());
        View decor = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The sampled pixel near the bar's bottom must carry the red of the call that took effect.
        assertEquals(Color.RED, shot.getPixel(decor.getWidth() * 3 / 4, bar.getHeight() - 8));
    }

    @Test
    public void clickReportsIdAndText() {
        screen.findViewById(1).performClick();
        screen.findViewById(5).performClick();
        assertEquals(List.of("Click[1, Press me]", "Click[5, picture.png]"), screen.events);
    }

    @Test
    public void checkedReportsStateAfterTapAndNoClick() {
        screen.findViewById(3).performClick();
        screen.findViewById(3).performClick();
        // Each tap raises Checked with the state after it, true then false, and no Click.
        assertEquals(List.of("Checked[3, Tick me, true]", "Checked[3, Tick me, false]"), screen.events);
    }

    @Test
    public void longClickReportsIdAndText() {
        // True means the extension's listener consumed the long press; the text arrives as raw
        // HTML.
        assertTrue(screen.findViewById(2).performLongClick());
        assertEquals(List.of("LongClick[2, <b>Bold</b> and <i>italic</i> label]"), screen.events);
    }

    @Test
    public void tabHostChangeRaisesTabSelected2() {
        // TabHost.setup() needs a TabWidget with id tabs and a FrameLayout with id tabcontent
        // already inside the host.
        TabHost host = new TabHost(screen);
        LinearLayout parts = new LinearLayout(screen);
        TabWidget tabs = new TabWidget(screen);
        tabs.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(screen);
        content.setId(android.R.id.tabcontent);
        parts.addView(tabs);
        parts.addView(content);
        host.addView(parts);
        host.setup();
        for (String tag : new String[] {"first", "second"}) {
            host.addTab(host.newTabSpec(tag).setIndicator(tag).setContent(unused -> new View(screen)));
        }
        // DynamicComponent is the change listener; attaching it after addTab, which selects the
        // first tab, leaves only the switch to tab 1, reported by its tag.
        host.setOnTabChangedListener(dynamic);
        host.setCurrentTab(1);
        assertEquals(List.of("TabSelected2[second]"), screen.events);
    }
}
