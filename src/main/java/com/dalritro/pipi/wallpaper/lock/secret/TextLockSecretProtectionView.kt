/*
 * A form view for the text lock's security question. A pop-up list picks one IssuesEnum, an answer
 * field takes the reply, and confirm either stores the pair or compares it with the stored one.
 * The pair lives in SPUtils' default preferences under two keys, and hasProtection counts
 * protection as set up once a non-empty answer is stored. The host learns the outcome through
 * SecretProtectionListener: onSuccess after a save or a match, and onClose from the close button.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R

/**
 * Security question of the text lock. With no question saved yet, the chosen question and answer
 * are saved; afterwards (forgotten password) the same question and answer must be given.
 */
class TextLockSecretProtectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface SecretProtectionListener {
        fun onSuccess()
        fun onClose()
    }

    private var listener: SecretProtectionListener? = null
    /**
     * issues_1 is shown and used until the user picks another question.
     */
    private var selectedIssue: IssuesEnum = IssuesEnum.issues_1

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_secret_protection, this, true)
        val popLayout = findViewById<IssuesPopLayout>(R.id.issuesPopLayout)
        // Stays hidden until the question text or the chooser button is tapped.
        popLayout.visibility = View.GONE
        findViewById<TextView>(R.id.issues).text = selectedIssue.key
        val openPop = View.OnClickListener { popLayout.visibility = View.VISIBLE }
        findViewById<View>(R.id.issues).setOnClickListener(openPop)
        findViewById<View>(R.id.chooseIssues).setOnClickListener(openPop)
        popLayout.setListener(object : IssuesPopLayout.IssuesPopLayoutListener {
            override fun onSelect(issues: IssuesEnum) {
                selectIssue(issues)
                popLayout.visibility = View.GONE
            }

            override fun onClose() {
                popLayout.visibility = View.GONE
            }
        })
        findViewById<View>(R.id.close).setOnClickListener { listener?.onClose() }
        findViewById<View>(R.id.confirm).setOnClickListener { confirm() }
    }

    fun setSecretProtectionListener(listener: SecretProtectionListener) {
        this.listener = listener
    }

    fun selectIssue(issue: IssuesEnum) {
        selectedIssue = issue
        findViewById<TextView>(R.id.issues).text = issue.key
    }

    /** Saves or checks the answer typed for the selected question. */
    fun confirm() {
        // Trimmed, so " blue " and "blue" count as the same answer both when saved and when
        // checked.
        val answer = findViewById<EditText>(R.id.answer).text.toString().trim()
        // An empty answer only moves focus back to the field; no callback fires.
        if (answer.isEmpty()) {
            findViewById<EditText>(R.id.answer).requestFocus()
            return
        }
        // The first confirm, with nothing stored, saves whatever question and answer are given;
        // from then on both must match the saved pair.
        if (!hasProtection()) {
            save(selectedIssue, answer)
            listener?.onSuccess()
        } else if (check(selectedIssue, answer)) {
            listener?.onSuccess()
        } else {
            findViewById<EditText>(R.id.answer).error = answer
        }
    }

    companion object {
        private const val KEY_ISSUE = "text_lock_secret_issue"
        private const val KEY_ANSWER = "text_lock_secret_answer"

        /**
         * Only the stored answer decides this; a stored question without an answer does not count
         * as protection.
         */
        fun hasProtection(): Boolean = SPUtils.getInstance().getString(KEY_ANSWER, "").isNotEmpty()

        fun save(issue: IssuesEnum, answer: String) {
            // Stores the enum name (for example "issues_1"), not the shown key; check compares
            // names in the same way.
            SPUtils.getInstance().put(KEY_ISSUE, issue.name)
            SPUtils.getInstance().put(KEY_ANSWER, answer)
        }

        fun check(issue: IssuesEnum, answer: String): Boolean =
            SPUtils.getInstance().getString(KEY_ISSUE, "") == issue.name &&
                SPUtils.getInstance().getString(KEY_ANSWER, "") == answer
    }
}
