/*
 * Lets the user compose a caption by typing text, picking a font from a list, picking a color from
 * a dialog and choosing a size with a seek bar, then hands those values to the text handler of the
 * editor screen that opened it. The "fromWhere" intent extra names one of sixteen editor
 * activities. In onCreate that name picks whose static reference supplies an AddText handler, and
 * the same name picks the target again when the add button is tapped. Font choices arrive through
 * changeTextTypeface and colors through changeTextColor. Both update the on-screen preview and the
 * fields that are later passed on. A static self-reference lets the click handler finish this
 * screen, and onDestroy clears it.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.galnotra.mobile.cover.photo.EditActivity;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.mobile.cover.photo.products.Cushions.EditActivityCushion;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.Mugs.EditActivityMug;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.EditActivityPhotoFrame;
import com.galnotra.mobile.cover.photo.products.Plates.EditActivityPlates;
import com.galnotra.mobile.cover.photo.products.PopSocket.EditActivitySocket;
import com.galnotra.mobile.cover.photo.products.Puzzles.EditActivityPuzzles;
import com.galnotra.mobile.cover.photo.products.SchoolBags.EditActivityBags;
import com.galnotra.mobile.cover.photo.products.ShipperBottle.EditActivitySipperBottle;
import com.galnotra.mobile.cover.photo.products.TeddyBear.EditActivityTeddy;
import com.galnotra.mobile.cover.photo.products.Tshirt.EditActivityTshirt;
import com.galnotra.mobile.cover.photo.products.WallDecor.EditActivityWallDecor;
import com.galnotra.mobile.cover.photo.products.WristWatch.EditActivityWatch;
import com.galnotra.mobile.cover.photo.products.keyChain.EditActivityKeychain;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class TextActivity extends BaseActivity {

    /**
     * Set to this instance in onCreate and cleared in onDestroy only if it still points here, so a
     * newer instance's reference is not wiped by an older one being destroyed.
     */
    public static TextActivity referenceTextActivity;
    RecyclerView recyclerView;
    TextTypefaceAdapter adapter;
    /**
     * Passed on as-is if the user never taps a font; at the same time selected_font_position stays
     * at -1, which marks that no list entry was chosen.
     */
    String selected_font = "NexaLight";
    public int selected_font_position = -1;
    String selected_texture;
    TextView textInput;
    /**
     * Starts as black and changes only when the picker dialog's OK button calls changeTextColor.
     */
    int _color = Color.BLACK;
    public FancyButton addText;
    LinearLayout colorSelection;
    /**
     * At most one of these handler fields is filled, the one matching fromWhere in onCreate; the
     * others stay null for the life of the activity.
     */
    EditActivity.AddText editActivityText;
    EditActivityCushion.AddText editActivityCushionText;
    EditActivityKeychain.AddText editActivityKeychainText;
    EditActivitySocket.AddText editActivitySocketText;
    EditActivityMouse.AddText editActivityMousePadText;
    EditActivityMug.AddText editActivityMugText;
    EditActivityPhotoFrame.AddText editActivityPhotoFrameText;
    EditActivityPlates.AddText editActivityPlatesText;
    EditActivityAward.AddText editActivityAwardText;
    EditActivityPuzzles.AddText editActivityPuzzlesText;
    EditActivityBags.AddText editActivityBagsText;
    EditActivitySipperBottle.AddText editActivitySipperBottleText;
    EditActivityTeddy.AddText editActivityTeddyText;
    EditActivityTshirt.AddText editActivityTshirtText;
    EditActivityWallDecor.AddText editActivityWallDecorText;
    EditActivityWatch.AddText editActivityWatchText;
    /**
     * Sent to the editor as the caption size; the seek bar listener overwrites it only with values
     * above 5.
     */
    public int textSize = 5;
    SeekBar seekBar;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Index-aligned with the asset files: entry i is loaded from font/font(i+1), so reordering or
     * inserting names shifts every font and the .otf index list in loadTextData.
     */
    String[] fonatarr = {
            "Austere",
            "Big Space",
            "BodoniFLF",
            "BooRush",
            "BrushMosh",
            "CollegeFreaks",
            "Dephiana",
            "FingerFood Demo",
            "Freudian One",
            "Furiosa",
            "Gogono Cocoa",
            "Goo Easter",
            "Happiness",
            "Indiefest",
            "Inlanders",
            "Kreep Town",

    };

    String[] texturearry = {"NONE", "CHEETAH", "GREENCUP", "CONGRUENTOUTLINE", "NEWYEAR", "TREEBARK", "OLDMAP", "CONGRUENTPENTAGON", "FLOWER1", "FLOWER2", "PATTERN1", "PATTERN2", "PATTERN3", "PATTERN4", "PATTERN5", "PATTERN6"};
    /**
     * onCreate replaces this default with the intent extra, which is null when the extra is
     * absent.
     */
    public String fromWhere = "EditActivity";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        referenceTextActivity = this;

        // getStringExtra returns null when the launching intent has no "fromWhere" extra, so the
        // whole lookup chain below is skipped in that case.
        fromWhere = getIntent().getStringExtra("fromWhere");
        if (fromWhere != null) {
            if (fromWhere.equals("EditActivity")) {
                // Each branch reads the editor's static reference and captures its _addtext
                // handler; if the editor's reference is null, the handler field stays null.
                if (EditActivity.referenceEditActivity != null) {
                    editActivityText = EditActivity.referenceEditActivity._addtext;
                }
            } else if (fromWhere.equals("EditActivityCushion")) {
                if (EditActivityCushion.referenceEditActivityCushion != null) {
                    editActivityCushionText = EditActivityCushion.referenceEditActivityCushion._addtext;
                }
            } else if (fromWhere.equals("EditActivityKeychain")) {
                if (EditActivityKeychain.referenceEditActivityKeychain != null) {
                    editActivityKeychainText = EditActivityKeychain.referenceEditActivityKeychain._addtext;
                }
            } else if (fromWhere.equals("EditActivityMouse")) {
                if (EditActivityMouse.referenceEditActivityMouse != null) {
                    editActivityMousePadText = EditActivityMouse.referenceEditActivityMouse._addtext;
                }
            } else if (fromWhere.equals("EditActivityMug")) {
                if (EditActivityMug.referenceEditActivityMug != null) {
                    editActivityMugText = EditActivityMug.referenceEditActivityMug._addtext;
                }
            } else if (fromWhere.equals("EditActivityPhotoFrame")) {
                if (EditActivityPhotoFrame.referenceEditActivityPhotoFrame != null) {
                    editActivityPhotoFrameText = EditActivityPhotoFrame.referenceEditActivityPhotoFrame._addtext;
                }
            } else if (fromWhere.equals("EditActivityPlates")) {
                if (EditActivityPlates.referenceEditActivityPlates != null) {
                    editActivityPlatesText = EditActivityPlates.referenceEditActivityPlates._addtext;
                }
            } else if (fromWhere.equals("EditActivityAward")) {
                if (EditActivityAward.referenceEditActivityAward != null) {
                    editActivityAwardText = EditActivityAward.referenceEditActivityAward._addtext;
                }
            } else if (fromWhere.equals("EditActivitySocket")) {
                if (EditActivitySocket.referenceEditActivitySocket != null) {
                    editActivitySocketText = EditActivitySocket.referenceEditActivitySocket._addtext;
                }
            } else if (fromWhere.equals("EditActivityPuzzles")) {
                if (EditActivityPuzzles.referenceEditActivityPuzzles != null) {
                    editActivityPuzzlesText = EditActivityPuzzles.referenceEditActivityPuzzles._addtext;
                }
            } else if (fromWhere.equals("EditActivityBags")) {
                if (EditActivityBags.referenceEditActivityBags != null) {
                    editActivityBagsText = EditActivityBags.referenceEditActivityBags._addtext;
                }
            } else if (fromWhere.equals("EditActivitySipperBottle")) {
                if (EditActivitySipperBottle.referenceEditActivitySipperBottle != null) {
                    editActivitySipperBottleText = EditActivitySipperBottle.referenceEditActivitySipperBottle._addtext;
                }
            } else if (fromWhere.equals("EditActivityTeddy")) {
                if (EditActivityTeddy.referenceEditActivityTeddy != null) {
                    editActivityTeddyText = EditActivityTeddy.referenceEditActivityTeddy._addtext;
                }
            } else if (fromWhere.equals("EditActivityTshirt")) {
                if (EditActivityTshirt.referenceEditActivityTshirt != null) {
                    editActivityTshirtText = EditActivityTshirt.referenceEditActivityTshirt._addtext;
                }
            } else if (fromWhere.equals("EditActivityWallDecor")) {
                if (EditActivityWallDecor.referenceEditActivityWallDecor != null) {
                    editActivityWallDecorText = EditActivityWallDecor.referenceEditActivityWallDecor._addtext;
                }
            } else if (fromWhere.equals("EditActivityWatch")) {
                if (EditActivityWatch.referenceEditActivityWatch != null) {
                    editActivityWatchText = EditActivityWatch.referenceEditActivityWatch._addtext;
                }
            }

        }

        settvTitle("Write Caption");
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        hideSearchNotification();
        showBackButton();
        infoPages();
        setToolBarTheme();
        setTheme();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        addText = (FancyButton) findViewById(R.id.addText);

        // Color.parseColor throws IllegalArgumentException on a malformed stored color; the empty
        // catch leaves the button with its layout background.
        try {
            addText.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty caption shows a toast and keeps the screen open; only non-empty text
                // reaches an editor.
                String value = textInput.getText().toString();

                if (value.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please write caption", Toast.LENGTH_SHORT).show();
                } else {

                    // The editor's static reference is checked again at tap time, because that
                    // editor may have been destroyed after onCreate captured its handler. Each
                    // call passes text, color, font name, font index, texture and size in the same
                    // order.
                    if (fromWhere.equals("EditActivity")) {
                        if (EditActivity.referenceEditActivity != null) {
                            editActivityText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityCushion")) {
                        if (EditActivityCushion.referenceEditActivityCushion != null) {
                            editActivityCushionText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityKeychain")) {
                        if (EditActivityKeychain.referenceEditActivityKeychain != null) {
                            editActivityKeychainText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityMouse")) {
                        if (EditActivityMouse.referenceEditActivityMouse != null) {
                            editActivityMousePadText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityMug")) {
                        if (EditActivityMug.referenceEditActivityMug != null) {
                            editActivityMugText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityPhotoFrame")) {
                        if (EditActivityPhotoFrame.referenceEditActivityPhotoFrame != null) {
                            editActivityPhotoFrameText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityPlates")) {
                        if (EditActivityPlates.referenceEditActivityPlates != null) {
                            editActivityPlatesText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityAward")) {
                        if (EditActivityAward.referenceEditActivityAward != null) {
                            editActivityAwardText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivitySocket")) {
                        if (EditActivitySocket.referenceEditActivitySocket != null) {
                            editActivitySocketText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityPuzzles")) {
                        if (EditActivityPuzzles.referenceEditActivityPuzzles != null) {
                            editActivityPuzzlesText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityBags")) {
                        if (EditActivityBags.referenceEditActivityBags != null) {
                            editActivityBagsText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivitySipperBottle")) {
                        if (EditActivitySipperBottle.referenceEditActivitySipperBottle != null) {
                            editActivitySipperBottleText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityTeddy")) {
                        if (EditActivityTeddy.referenceEditActivityTeddy != null) {
                            editActivityTeddyText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityTshirt")) {
                        if (EditActivityTshirt.referenceEditActivityTshirt != null) {
                            editActivityTshirtText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityWallDecor")) {
                        if (EditActivityWallDecor.referenceEditActivityWallDecor != null) {
                            editActivityWallDecorText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    } else if (fromWhere.equals("EditActivityWatch")) {
                        if (EditActivityWatch.referenceEditActivityWatch != null) {
                            editActivityWatchText.setTextview(value, _color, selected_font, selected_font_position, selected_texture, textSize);
                        }
                    }

                    // Closing through the static reference returns the user to the editor once the
                    // caption has been handed over.
                    if (referenceTextActivity != null) {
                        referenceTextActivity.finish();
                    }
                }
            }
        });

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress values of 5 or less are ignored, so the stored size never drops below 6
                // from the seek bar. For example, dragging to 3 keeps the previous size.
                // TextView.setTextSize(float) interprets the value in scaled pixels.
                if (textInput != null) {
                    if (progress > 5) {
                        textSize = progress;
                        textInput.setTextSize(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The text view is bound after the seek bar listener is attached, which is why that
        // listener null-checks textInput.
        textInput = (TextView) findViewById(R.id.textInput);
        colorSelection = (LinearLayout) findViewById(R.id.colorSelection);

        colorSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on a fixed starting color rather than the current
                // _color. Live selection and cancel do nothing, so only the OK button changes the
                // caption color.
                ColorPickerDialogBuilder
                        .with(TextActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#004d40"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                changeTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // Runs last, after every view the adapter callbacks touch has been bound.
        loadTextData();
    }

    /**
     * Builds one TextModel per name in fonatarr, each carrying its typeface loaded from assets,
     * and shows them in a one-column list whose adapter calls back into changeTextTypeface.
     * Typeface.createFromAsset throws a RuntimeException for a missing file. The empty catch then
     * leaves the recycler view with no adapter, so no fonts are listed.
     */
    public void loadTextData() {
        try {
            ArrayList<TextModel> list = new ArrayList<>();

            list.clear();

            for (int i = 0; i < fonatarr.length; i++) {
                TextModel textModel = new TextModel();
                textModel.setTitle(fonatarr[i]);
                String extestion = ".ttf";
                // These five indices use OpenType files. For example, i = 3 ("BooRush") loads
                // font/font4.otf, while i = 0 ("Austere") loads font/font1.ttf.
                if (i == 3 || i == 7 || i == 11 || i == 14 || i == 15) {
                    extestion = ".otf";
                }
                textModel.setTypeface(Typeface.createFromAsset(getAssets(), "font/font" + String.valueOf(i + 1) + extestion));

                textModel.setSelected(false);
                list.add(textModel);
            }

            // After a completed loop the list holds one entry per font name, so this check only
            // guards against an empty fonatarr.
            if (list.size() > 0) {

                recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                adapter = new TextTypefaceAdapter(this, list);

                // A span count of 1 gives a single column, matching the span count of 1 given to
                // the spacing decoration.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(5), true));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds an overlay tint from the stored app color, falling back to "#2772ef" when the key is
     * absent, and applies it to the account_bg drawable. Any failure, such as a malformed color
     * string, is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            drawable.setColorFilter(colorFilter);

            boolean isRewardPointActive = Constant.IS_REWARD_POINT_ACTIVE;

        } catch (Exception e) {
        }
    }

    /**
     * An overload taking no arguments, separate from Activity.setTheme(int). Unlike the other
     * theme methods it has no try block, so a malformed stored color makes Color.parseColor throw
     * out of onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        // Row 0 matches the unchecked state and row 1 the checked state, so color arrays built for
        // it must keep the same order: gray first, then the app color.
        int[][] state = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };

        int[] defaultc = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] defaultc2 = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Sends the "info_pages" request only when a connection is available and
     * Constant.INFO_PAGE_DATA is still empty; without a connection it shows a long toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Guards against a newer TextActivity having already replaced the static reference before
        // this one is destroyed.
        if (referenceTextActivity == this) {
            referenceTextActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Called with an index into fonatarr, so the adapter's positions must follow the same order as
     * the font list; an index outside 0..15 throws ArrayIndexOutOfBoundsException. The name and
     * index stored here are what the add button sends to the editor.
     */
    public void changeTextTypeface(Typeface typeface, int position) {
        if (textInput != null) {
            selected_font = fonatarr[position];
            selected_font_position = position;
            textInput.setTypeface(typeface);
            textInput.getText().toString();
        }
    }

    /**
     * Stores the color for the add button's call and previews it on the caption; when textInput is
     * null, neither happens.
     */
    public void changeTextColor(int color) {
        if (textInput != null) {
            _color = color;
            textInput.setTextColor(color);
        }
    }
}
