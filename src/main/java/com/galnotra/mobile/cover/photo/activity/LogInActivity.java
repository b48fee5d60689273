package com.galnotra.mobile.cover.photo.activity;

import com.galnotra.mobile.cover.photo.utils.BaseActivity;

public class LogInActivity extends BaseActivity {
}
