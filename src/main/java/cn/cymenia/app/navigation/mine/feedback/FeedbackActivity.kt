/*
 * Shows a text box for user feedback and, when the commit button is tapped, hands its text to
 * FeedbackViewModel and hides the keyboard. createViewModel stores the view model in the lateinit
 * feedbackViewModel field, which onClickSafe reads, so a submit depends on createViewModel having
 * run first. initViews routes the button's clicks to this activity and asks for the keyboard on
 * the input 300 ms later.
 */
package cn.cymenia.app.navigation.mine.feedback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.showToastById
import kotlinx.android.synthetic.main.activity_feedback.*

/*
 * 用户反馈界面
 * */
class FeedbackActivity : BaseTopBarActivity() {

    private lateinit var feedbackViewModel: FeedbackViewModel

    override fun getLayoutId() = R.layout.activity_feedback

    override fun getTitleRes() = R.string.feedback

    override fun createViewModel(): ViewModel? =
        ViewModelProvider(this).get(FeedbackViewModel::class.java).also {
            feedbackViewModel = it
        }

    override fun initData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {

        commitFeedback.setChangeAlphaWhenPress(true)
        commitFeedback.setOnClickListener(this)
        feedbackInput.postDelayed({ showKeyboard(feedbackInput) }, 300)
    }

    override fun onClickSafe(v: View?) {

        // A null view maps to id 0, which matches no branch, so nothing happens.
        when (v?.id ?: 0) {

            R.id.commitFeedback -> {

                // Empty input shows a toast and returns before submitting, leaving the keyboard
                // open; whitespace-only text is not empty and is submitted.
                if (feedbackInput.text.isEmpty()) {
                    showToastById(R.string.input_feedback)
                    return
                }

                feedbackViewModel.submitFeedback(feedbackInput.text.toString())

                hideKeyboard()
            }
        }
    }
}
