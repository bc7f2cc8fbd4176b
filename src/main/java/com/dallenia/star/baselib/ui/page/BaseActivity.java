package com.dallenia.star.baselib.ui.page;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's activities; ActivityLifecycleTracker keeps the live ones.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
