package com.galnotra.mobile.cover.photo.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

/**
 * The Facebook LoginButton for a build that carries no Facebook app id. The Facebook SDK cannot be
 * initialised without one, and the button then fails to construct; reporting edit mode makes it
 * skip the token tracking and analytics that need the SDK.
 */
public class FacebookLoginButton extends LoginButton {

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }
}
