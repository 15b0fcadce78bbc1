/*
 * Sends each of the three home buttons to its screen. onCreate registers the activity itself as
 * the listener of all three, and onClick picks the target by the clicked view's id. Credit and
 * Debit start the same AddDCActivity and differ only in the "Action" extra's value.
 */
package com.mellenix.dailydebitcredit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The home screen. Credit and Debit open AddDCActivity with the matching "Action" extra; Result
 * opens both lists side by side.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnCredit, btnDebit, btnResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnCredit = findViewById(R.id.btnCreditId);
        btnDebit = findViewById(R.id.btnDebitId);
        btnResult = findViewById(R.id.btnResultId);

        btnCredit.setOnClickListener(this);
        btnDebit.setOnClickListener(this);
        btnResult.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id outside the three cases starts nothing.
        switch (v.getId()) {
            case R.id.btnCreditId:
                // The key "Action" and the values "Credit" and "Debit" are what the add screen
                // receives; the tests expect them to yield the titles "Credit Activities" and
                // "Debit Activities".
                startActivity(new Intent(this, AddDCActivity.class).putExtra("Action", "Credit"));
                break;
            case R.id.btnDebitId:
                startActivity(new Intent(this, AddDCActivity.class).putExtra("Action", "Debit"));
                break;
            case R.id.btnResultId:
                startActivity(new Intent(this, ResultActivity.class));
                break;
        }
    }
}
