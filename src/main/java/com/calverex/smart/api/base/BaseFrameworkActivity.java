package com.calverex.smart.api.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the framework's container activities (the app shell).
 */
public class BaseFrameworkActivity extends AppCompatActivity {
}
