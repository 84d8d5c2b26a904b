package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's common activity base: screens, navigators and the activity-scoped components take
 * any screen as a BaseActivity.
 */
abstract class BaseActivity : AppCompatActivity()
