/*
 * Checks a typed username and password and opens the home screen on a match. onCreate builds one
 * DBHelper and registers the activity as the button's listener. Each click of onClick trims both
 * fields, refuses a blank one with an inline error and focus, and otherwise asks
 * dbHelper.userLogin: true starts MainActivity, false shows a toast and keeps the typed text for
 * another try.
 */
package com.mellenix.dailydebitcredit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The launcher screen. DBHelper.userLogin decides; the right pair opens the home screen and a wrong
 * one stays here with a message.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText editTextUsername, editTextPassword;
    Button btnLogin;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Login");
        // Created before the listener is set, so every onClick has a helper to query.
        dbHelper = new DBHelper(this);

        editTextUsername = findViewById(R.id.editTextUsernameId);
        editTextPassword = findViewById(R.id.editTextPasswordId);
        btnLogin = findViewById(R.id.btnLoginId);

        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a field of only spaces count as blank, and the trimmed text is what
        // userLogin receives.
        String username = editTextUsername.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        // The username is checked first, so with both blank only the username field gets the
        // error.
        if (username.isEmpty()) {
            editTextUsername.setError("Username can't be blank");
            editTextUsername.requestFocus();
            return;
        }
        if (password.isEmpty()) {
            editTextPassword.setError("Password can't be blank");
            editTextPassword.requestFocus();
            return;
        }
        if (dbHelper.userLogin(username, password)) {
            // This screen is not finished here, so it stays under the home screen.
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Toast.makeText(this, "Wrong username or password", Toast.LENGTH_SHORT).show();
        }
    }
}
