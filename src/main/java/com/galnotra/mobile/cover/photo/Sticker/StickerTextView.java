/*
 * A text sticker built on StickerView whose main view is a single AutoResizeTextView, created on
 * first request in getMainView and cached in tv_main. Callers then style that view through
 * setText, setTextSize, setColor and one of two font selectors. One selector matches a display
 * name against fonatarr, and the other maps a numeric position to a bundled font asset. The name
 * and type fields are mirrored into StickerView through setStickerNameFast and setTypeOfAdded.
 * setTextSize, setColor and both font setters use tv_main without a null check, so getMainView
 * must have run first.
 */
package com.galnotra.mobile.cover.photo.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnotra.mobile.cover.photo.helper.Utils.Utils;

/**
 * Each instance shows one line of resizable text in place of a sticker image.
 */
public class StickerTextView extends StickerView {
    /**
     * Label kept here and also handed to StickerView by setName.
     */
    public String name;
    /**
     * Null until getMainView first runs, then the same view is reused for the sticker's lifetime.
     */
    public AutoResizeTextView tv_main;
    /**
     * Kept here and also handed to StickerView by setType.
     */
    public String type;

    /**
     * Display names that setFont compares case-insensitively; only indexes 1 to 15 are checked
     * there.
     */
    String[] fonatarr={"Austere", "Big Space", "BodoniFLF", "BooRush", "BrushMosh", "CollegeFreaks", "Dephiana", "FingerFood Demo",
                            "Freudian One", "Furiosa", "Gogono Cocoa", "Goo Easter", "Happiness", "Indiefest", "Inlanders", "Kreep Town"};

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes an empty image name, since this sticker draws text rather than an image.
        super(context, attrs, defStyleAttr, "");
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr, String img_name) {
        super(context, attrs, defStyleAttr, img_name);
    }

    public StickerTextView(Context context, StickerClickListner stickerClickListner) {
        // The listener is passed to StickerView, which receives the sticker's click events.
        super(context, stickerClickListner);
    }

    @Override
    public View getMainView() {
        if (tv_main != null) {
            return tv_main;
        }
        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextSize(75);
        tv_main.setGravity(Gravity.CENTER);
        tv_main.setMinTextSize(30);
        tv_main.setShadowLayer(0,0,0, Color.WHITE);
        tv_main.setLines(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(layoutParams);
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(GONE);
        }
        return tv_main;
    }

    public void setText(String text) {
        // Text is stored only if the view already exists.
        if (tv_main != null) {
            tv_main.setText(text);
        }
        // A line break asks for at least two lines, since getMainView set the view to a single
        // line.
        if(text.contains("\n")){
            tv_main.setMinLines(2);
        }
    }

    public String getText() {
        // Returns null before getMainView has created the view.
        if (tv_main != null) {
            return tv_main.getText().toString();
        }
        return null;
    }

    public void setTextSize(int size) {
        // The size is read as sp by TextView's single-argument setter.
        tv_main.setTextSize(size);
    }

    public void setColor(int color) {
        tv_main.setTextColor(color);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setStickerNameFast(this.name);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        setTypeOfAdded(this.type);
    }


    /**
     * Converts pixels to sp by dividing by the display's scaledDensity; for example, 30 px at a
     * scaledDensity of 3.0 gives 10 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    @Override
    protected void onScaling(boolean scaling) {
        super.onScaling(scaling);
    }

    /**
     * Each fonatarr entry from index 1 to 15 is tested in turn, and on a match the paired Utils
     * loader supplies the typeface. A name that matches no checked entry leaves the current
     * typeface unchanged.
     */
    public void setFont(String fontfrmname){
        if(fontfrmname.equalsIgnoreCase(fonatarr[1])){
            tv_main.setTypeface(Utils.GetCircleOfLove(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[2])){
            tv_main.setTypeface(Utils.GetEvelynsHeart(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[3])){
            tv_main.setTypeface(Utils.GetFilxGirl(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[4])){
            tv_main.setTypeface(Utils.GetHeartsNormal(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[5])){
            tv_main.setTypeface(Utils.GetHeather(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[6])){
            tv_main.setTypeface(Utils.GetJeanSunHoBold(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[7])){
            tv_main.setTypeface(Utils.GetKissMeQuick(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[8])){
            tv_main.setTypeface(Utils.GetLoveLetters(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[9])){
            tv_main.setTypeface(Utils.GetPiny(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[10])){
            tv_main.setTypeface(Utils.GetQueenLeela(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[11])){
            tv_main.setTypeface(Utils.GetRomentic(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[12])){
            tv_main.setTypeface(Utils.GetTimes(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[13])){
            tv_main.setTypeface(Utils.GetValentine(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[14])){
            tv_main.setTypeface(Utils.GetVanessasValentine(getContext()));
        }
        if(fontfrmname.equalsIgnoreCase(fonatarr[15])){
            tv_main.setTypeface(Utils.GetWordSoftLove(getContext()));
        }
    }


    /**
     * A value of -1 means no change. Values 0 to 15 load the asset font/font(N+1) with its listed
     * extension, so 3 loads font/font4.otf. Any other value is ignored.
     */
    public void setFont_By_position(int fontfrmname){
        if(fontfrmname!=-1) {

            if(fontfrmname==0){
                // The typeface is read from the app's assets on every call rather than cached.
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font1.ttf");
                tv_main.setTypeface(typeface);
            }
            else if(fontfrmname==1){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font2.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==2){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font3.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==3){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font4.otf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==4){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font5.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==5){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font6.ttf");
                tv_main.setTypeface(typeface);
            }
            else if(fontfrmname==6){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font7.ttf");
                tv_main.setTypeface(typeface);
            }
            else if(fontfrmname==7){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font8.otf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==8){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font9.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==9){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font10.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==10){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font11.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==11){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font12.otf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==12){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font13.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==13){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font14.ttf");
                tv_main.setTypeface(typeface);
            }else if(fontfrmname==14){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font15.otf");
                tv_main.setTypeface(typeface);
            }
            else if(fontfrmname==15){
                Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "font/font16.otf");
                tv_main.setTypeface(typeface);
            }
        }
    }

    /**
     * Requires that the text view's background be a BitmapDrawable, and returns the bitmap it
     * wraps.
     */
    public Bitmap getImageBitmap() {
        return ((BitmapDrawable) tv_main.getBackground()).getBitmap();
    }

    public void clearColorFilter() {
        // Any exception, such as when no background is set, is swallowed, so the call then has no
        // effect.
        try {
            tv_main.getBackground().clearColorFilter();
        } catch (Exception ex) {
        }
    }


}
