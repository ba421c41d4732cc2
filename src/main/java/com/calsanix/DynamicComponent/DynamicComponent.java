/*
 * An App Inventor extension with no visible form of its own that builds Buttons, Labels,
 * TextBoxes, Images and CheckBoxes at runtime inside a given arrangement. It gives each one a
 * caller-chosen integer view ID and records its type and text in mapCompTypes under that ID. Later
 * calls find the views again by ID through the form's findViewById and recolor, resize, read,
 * remove or shuffle them. Taps and long presses on those views return through this object's
 * listener methods, which look up the stored text and raise Click, Checked or LongClick.
 * CreateTabs fills the action bar with tabs whose selections raise TabSelected.
 */
package com.calsanix.DynamicComponent;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class implements the click, long-click and tab listener interfaces itself, so one instance
 * handles events for every view and tab it creates.
 */
@DesignerComponent(version = DynamicComponent.VERSION,
        description = "Join Widgetworks Community at <a href=\"http://community.widgetworks.example\" target=\"ab\">http://community.widgetworks.example</a> " +
                "<p>Widgetworks DynamicComponent allows you to dynamically create components at runtime. See Widgetworks community for list of available " +
                "components that can be created with this extensions.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "http://www.widgetworks.example/extensions/icons/extensionIcon.png")
@SimpleObject(external=true)
public class DynamicComponent extends AndroidNonvisibleComponent implements Component, View.OnClickListener, View.OnLongClickListener, ActionBar.TabListener, TabHost.OnTabChangeListener {
    /**
     * The DesignerComponent annotation reads this value, so it must stay a compile-time constant.
     */
    public static final int VERSION = 1;
    /**
     * This is the form-level container given to the constructor and is used for the context, the
     * action bar and findViewById; the HVArrangement parameters of ShuffleComp and CreateComponent
     * shadow it.
     */
    private ComponentContainer container;
    private ImageView image;
    private String LOG_TAG = "DynamicComponent";

    /**
     * CreateTabs sets this to false, and TabSelected uses it to drop the one selection event that
     * adding the first tab produces.
     */
    private boolean tabInitialized = false;

    public DynamicComponent(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        image = new ImageView(container.$context());
        Log.d("CDK", "Extension Created");
    }


    /**
     * Each list entry is parsed as a view ID, and entries that are not integers are skipped by the
     * catch, so ["5","x","9"] recolors only 5 and 9; IDs with no view, or whose view is not a
     * TextView, are passed over.
     */
    @SimpleFunction(description = "Sets the foreground color of the components. NOTE: These must be valid IDs that you used to create the components using CreateComponent block")
    public void SetForegroundColor(YailList listIDs, int argb){
        for(int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.parseInt(listIDs.getString(i));
                View view = container.$form().findViewById(id);
                if(view instanceof TextView)
                {
                    ((TextView)view).setTextColor(argb);
                }
            }catch(NumberFormatException ignored) {}
        }
    }


    @SimpleFunction(description = "Sets the background color of the components. NOTE: You must first Create Component")
    public void SetBackgroundColor(YailList listIDs, int argb){

        for(int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.parseInt(listIDs.getString(i));
                View view = container.$form().findViewById(id);
                if(view instanceof TextView)
                {
                    ((TextView)view).setBackgroundColor(argb);
                }
            }catch(NumberFormatException ignored) {}
        }
    }


    /**
     * For TextViews the size goes to setTextSize, which takes scaled pixels; for ImageViews the
     * same number becomes the maximum height and width in pixels, with no dp conversion.
     */
    @SimpleFunction(description = "Sets the size of the components. NOTE: You must first Create Component")
    public void SetSize(YailList listIDs, int size){

        for(int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.parseInt(listIDs.getString(i));
                View view = container.$form().findViewById(id);
                if(view instanceof TextView)
                {
                    ((TextView)view).setTextSize(size);
                }
                if(view instanceof ImageView)
                {
                    ((ImageView)view).setMaxHeight(size);
                    ((ImageView)view).setMaxWidth(size);
                }
            }catch(NumberFormatException ignored) {}
        }
    }


    /**
     * Each TextView found yields an "id=text" string, so ID 7 holding Hello gives "7=Hello"; IDs
     * that are not integers, are not found or are not TextViews add nothing, so the result can be
     * shorter than the input.
     */
    @SimpleFunction(description = "Gets the text of components")
    public YailList GetText(YailList listIDs){
        List<String> result = new ArrayList<>();
        for(int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.parseInt(listIDs.getString(i));
                View view = container.$form().findViewById(id);
                if(view instanceof TextView)
                {
                    result.add(id + "=" + ((TextView)view).getText());
                }
            }catch(NumberFormatException ignored) {}
        }

        return YailList.makeList(result);
    }

    /**
     * The dp value is multiplied by the screen density and truncated, so 10 dp at density 2.625
     * gives 26.25 and returns 26.
     */
    protected int convertDpToDensity(int dp)
    {
        double scale = this.container.$form().getResources().getDisplayMetrics().density;
        double value = dp * scale;
        return (int)value;
    }


    @SimpleFunction(description = "Attempts to find the component that was created using the specified id and then deletes it from the view")
    public void RemoveComp(YailList listIDs){
        for(int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.parseInt(listIDs.getString(i));
                // The cast of the parent to ViewGroup assumes the view found sits inside a
                // ViewGroup.
                View view = container.$form().findViewById(id);
                // Unknown IDs give null and are skipped. An ID that is found is removed from its
                // parent, and from mapCompTypes once no other view carries it.
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    if (container.$form().findViewById(id) == null)
                        mapCompTypes.remove(id);
                }
            }catch(NumberFormatException ignored) {}
        }
    }

    /**
     * For each ID the type and text are read from mapCompTypes before RemoveComp runs, because
     * RemoveComp drops the map entries; an ID with no entry throws inside the try and adds nothing
     * to either list.
     */
    @SimpleFunction(description = "Shuffles the components in the container")
    public void ShuffleComp(HVArrangement container, YailList listIDs){
        List<String> listComps = new ArrayList<>();
        List<String> listValues = new ArrayList<>();

        for(int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.parseInt(listIDs.getString(i));
                listComps.add(mapCompTypes.get(id).type);
                listValues.add(mapCompTypes.get(id).text);
            }catch(Exception ignored) {}
        }

        // The old views must be removed before the same IDs are reused, or findViewById could find
        // an old view in place of its new copy.
        RemoveComp(listIDs);

        // Only the ID list is shuffled, while types and values keep their order; with IDs [1,2,3]
        // for Button A, Label B and Image C, a shuffle to [3,1,2] recreates Button A with ID 3,
        // Label B with ID 1 and Image C with ID 2.
        List<String> listShuffledIDs = new ArrayList<>();
        Collections.addAll(listShuffledIDs, listIDs.toStringArray());
        Collections.shuffle(listShuffledIDs);

        this.CreateComponent(container, YailList.makeList(listComps), YailList.makeList(listValues), YailList.makeList(listShuffledIDs));
    }

    /**
     * The loop indexes listIDs and listValues with the same i as listCompType, so both must be at
     * least as long; unlike the other methods, a non-integer ID throws out of this method. Type
     * names are trimmed and lowercased, so " Button " matches, and unknown types create nothing. A
     * repeated ID replaces the earlier map entry.
     */
    @SimpleFunction(description = "Dynamically creates components. <p> container can be any type of layout arrangement<p>listCompType can be:<ul><li>Button</li><li>Label</li><li>CheckBox</li><li>TextBox</li><li>Image</li></ul></p>Use listValues to values such as Text to display in Label or Button or Checkbox or image path (from asset folder)<p>Use listIDs to assign unique IDs to each component.")
    public void CreateComponent(HVArrangement container, YailList listCompType, YailList listValues, YailList listIDs) {

        // dynamically create components based on the listCompType

        //create all components
        for(int i = 0; i < listCompType.size(); i++) {
            int id = Integer.parseInt(listIDs.getString(i));
            String compType = listCompType.getString(i).toLowerCase().trim();
            if (compType.equals("button")) {
                Button comp = new Button(container);
                comp.getView().setId(id);

                // The value is parsed as HTML, so "<b>Go</b>" shows Go in bold on the button.
                Spanned htmlAsSpanned = Html.fromHtml(listValues.getString(i));
                ((TextView)comp.getView()).setText(htmlAsSpanned);
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);

                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));
            } else if (compType.equals("label")) {
                Label comp = new Label(container);
                comp.getView().setId(id);
                ((TextView)comp.getView()).setText(Html.fromHtml(listValues.getString(i)));
                // HTML formatting is switched on before Text is set, so the Label renders the
                // value as HTML.
                comp.HTMLFormat(true);
                comp.Text(listValues.getString(i));
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));
            } else if (compType.equals("textbox")) {
                // No click or long-click listener is attached to a TextBox, so it never raises
                // Click or LongClick.
                TextBox comp = new TextBox(container);
                comp.getView().setId(id);
                comp.Text(listValues.getString(i));
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));
            } else if (compType.equals("image")) {
                Image comp = new Image(container);
                comp.getView().setId(id);
                comp.Picture(listValues.getString(i));
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                // For an Image the picture path is stored as the text, so its Click and LongClick
                // events report that path.
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Picture()));
            } else if (compType.equals("checkbox")) {
                // A tapped CheckBox view is recognized in onClick and raises Checked in place of
                // Click.
                CheckBox comp = new CheckBox(container);
                comp.getView().setId(id);

                comp.Text(listValues.getString(i));
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));
            }

        }

    }

    @SimpleFunction(description = "Dynamically creates a set of Tabs")
    public void CreateTabs(YailList listTabText, int backgroundColor) {
        // An empty list returns before the action bar is touched, so existing tabs stay as they
        // are.
        if(listTabText.isEmpty())
            return;

        // Adding the first tab to the action bar selects it and calls onTabSelected, and this
        // reset makes TabSelected swallow that call.
        tabInitialized = false;

        ActionBar actionBar = container.$context().getActionBar();

        //keep the current title so it can be restored after the tabs are added
        String title = container.$form().Title();

        // Existing tabs are cleared first, so calling this method again replaces the tab set.
        if (actionBar.getTabCount() > 0)
            actionBar.removeAllTabs();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);

        // The stacked background colors the tab row when the action bar shows the tabs on a
        // separate row.
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(backgroundColor));

        for(int i = 0; i< listTabText.size(); i++)
        {
            ActionBar.Tab tab = actionBar.newTab();
            tab.setText(listTabText.getString(i));
            tab.setTabListener(this);
            actionBar.addTab(tab);
        }

        // The title saved earlier is written back to both the action bar and the form after the
        // tabs are in place.
        actionBar.setTitle(title);

        container.$form().Title(title);
    }

    @SimpleEvent(description = "Triggered when user taps the component associated to this ID")
      public void Click(int id, String text) {
        EventDispatcher.dispatchEvent(this, "Click", id, text);
     }


    @SimpleEvent(description = "Triggered when checkbox is checked or unchecked")
    public void Checked(int id, String text, boolean isChecked) {
        EventDispatcher.dispatchEvent(this, "Checked", id, text, isChecked);
    }

    //checkboxes raise Checked, all other components raise Click
    public void onClick(View view) {
        int id = view.getId();

        // The text comes from the record made when the component was created, not from the view's
        // current content.
        String text = mapCompTypes.get(id).text;

        // The test is against the Android CheckBox widget, which is the type of view a tapped
        // checkbox delivers here.
        if(view instanceof android.widget.CheckBox) {
            boolean isChecked = ((android.widget.CheckBox)view).isChecked();
            Checked(id, text, isChecked);
            return;
        }

        Click(id, text);
    }


    /**
     * The map is keyed by view ID. CreateComponent fills it, RemoveComp prunes it, and ShuffleComp
     * and the click listeners read it.
     */
    Map<Integer, CompTypes> mapCompTypes = new HashMap<Integer, CompTypes>();
    int compIds = 0;


    /**
     * The true returned by LongClick marks the long press as consumed, so Android does not also
     * deliver a normal click for it.
     */
    public boolean onLongClick(View view) {
        int id = view.getId();

        String text = mapCompTypes.get(id).text;

        return LongClick(id, text);
    }

    @SimpleEvent(description = "User held the component down.")
    public boolean LongClick(int id, String text) {
        EventDispatcher.dispatchEvent(this, "LongClick", id, text);
        return true;
    }


    /**
     * The zero-based tab position is made one-based, so the first tab reports 1.
     */
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        CharSequence tabText = tab.getText();

        TabSelected(tabText.toString(), tab.getPosition() + 1);
    }               // A tab was selected (and the previous tab, if any, was unselected). This is delivered when an action item in the action bar has been clicked.


    /**
     * This TabHost callback passes the tab tag straight to TabSelected2, with no tabInitialized
     * filter.
     */
    public void onTabChanged(String text) {


        TabSelected2(text);
    }

    @SimpleEvent(description = "Triggered when a tab is selected")
    public void TabSelected(String text, int position) {
        // The first call after CreateTabs only sets the flag, and later calls raise the event.
        if(tabInitialized)
            EventDispatcher.dispatchEvent(this, "TabSelected", text, position);
        else
            tabInitialized = true;
    }

    @SimpleEvent(description = "Triggered when a tab is selected")
    public void TabSelected2(String text) {
        EventDispatcher.dispatchEvent(this, "TabSelected2", text);
    }

    /**
     * Unselecting a tab raises no event.
     */
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * Selecting the current tab again raises no event.
     */
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * This holds one record for each created component. androidId repeats the map key, and text
     * holds the value as it was at creation.
     */
    class CompTypes {
        int androidId;
        AndroidViewComponent component;
        String type;
        String text;

        CompTypes(int androidId, AndroidViewComponent component, String type, String text) {
            this.androidId = androidId;
            this.component = component;
            this.type = type;
            this.text = text;
        }



    }
}
