/*
 * Runs a face liveness check. onCreate reads the name and real ID extras and asks for camera
 * permission, and only if it is granted sets up the AliveDetector singleton on the camera preview,
 * then starts detection and the countdown ring. From then on the detector's listener drives the
 * screen: onActionCommands stores the action sequence, onStateTipChanged moves actionIndex forward
 * and updates the tips, step circles, images and sounds, and onPassed or onError opens
 * CertifyFaceResultActivity. A timeout offers a retry that resets the step state and restarts
 * detection, and sending the app to the background finishes the activity.
 */
package com.brisavex.fund

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.AppForegroundTracker
import com.brisavex.base.components.AudioPlayer
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.AliveDetector
import com.netease.nis.alivedetected.DetectedListener

import fund.binding.ActivityVerifyFaceBinding

class VerifyFaceActivity : BaseActivity() {

    /**
     * Stays null until permission is granted and initDetector runs, which is why most uses go
     * through safe calls.
     */
    private var aliveDetector: AliveDetector? = null
    /**
     * Position in actionSequence of the action now being asked for; onStateTipChanged moves it
     * forward on each qualifying pass, and resetProgress sets it back to 0.
     */
    private var actionIndex = 0
    private val stepsEnabled = true
    /**
     * Filled by initDetector, which maps each action key to its prompt text; onStateTipChanged
     * reads the prompts from here by key.
     */
    private val actionTips: MutableMap<String, String> = LinkedHashMap()

    private val straightAheadKey = "straight_ahead"
    private val openMouthKey = "open_mouth"
    private val turnLeftKey = "turn_head_to_left"
    private val turnRightKey = "turn_head_to_right"
    private val blinkEyesKey = "blink_eyes"

    /**
     * Compared in showTip against error messages coming from the detector.
     */
    private val centerPromptTip = "请移动人脸到摄像头视野中间"
    private val facingScreenTip = "请正对手机屏幕,将面部移入框内"
    private val openMouthTip = "张张嘴"
    private val turnLeftTip = "慢慢左转头"
    private val turnRightTip = "慢慢右转头"
    private val blinkEyesTip = "眨眨眼"

    /**
     * Compared by actionID in onStateTipChanged to decide whether a pass moves to the next action;
     * retry resets it to straight-ahead.
     */
    private var currentAction: ActionType = ActionType.ACTION_STRAIGHT_AHEAD
    /**
     * Stays empty until the detector calls onActionCommands; playActionSound and showActionImage
     * index into it with actionIndex.
     */
    private var actionSequence: Array<ActionType> = emptyArray()
    private var voiceEnabled = true
    private var userName = ""
    private var userRealId = ""

    private lateinit var binding: ActivityVerifyFaceBinding

    companion object {
        /**
         * Passes the name and real ID under the extras "name" and "realId"; onCreate reads them
         * back and finishWithResult sends them on.
         */
        fun start(context: Context, name: String, realId: String) {
            val intent = Intent(context, VerifyFaceActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("realId", realId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(Color.WHITE)
        keepScreenOn()
        // A missing extra falls back to an empty string, so userName and userRealId are never
        // null.
        userName = intent.getStringExtra("name") ?: ""
        userRealId = intent.getStringExtra("realId") ?: ""

        binding.backButton.setOnClickListener {
            // Detection is stopped before finishing, so no further listener callbacks are asked
            // for.
            aliveDetector?.stopDetect()
            finish()
        }

        binding.voiceIcon.setOnClickListener {
            // Only later steps are affected: playActionSound is called only while voiceEnabled is
            // true at the moment a pass is handled.
            voiceEnabled = !voiceEnabled
            if (voiceEnabled) {
                binding.voiceIcon.setImageResource(R.mipmap.fund_ico_voice_open)
            } else {
                binding.voiceIcon.setImageResource(R.mipmap.fund_ico_voice_close)
            }
        }

        // Detection and the background listener are set up only when permission is granted; if it
        // is refused, neither happens.
        checkCameraPermissions { granted ->
            if (granted) {
                initDetector()
                // Added after the detector is set up, so from here on moving the app to the
                // background finishes this screen through exitListener.
                AppProxy.instance.foregroundDetector.addListener(exitListener)
            }
        }
    }

    override fun onDestroy() {
        // Runs unconditionally, including when permission was refused and the listener was never
        // added.
        AppProxy.instance.foregroundDetector.removeListener(exitListener)
        // A destroy that is not finishing skips stopping and destroying the detector and
        // cancelling the countdown.
        if (isFinishing) {
            aliveDetector?.let {
                it.stopDetect()
                it.destroy()
            }
            binding.countTimeView.cancelCountDown()
        }
        super.onDestroy()
    }

    /**
     * Puts the ring back to angle 0 before its countdown starts, so each run begins from a full
     * cycle.
     */
    private fun resetProgressRing() {
        binding.countTimeView.setStartAngle(0f)
        binding.countTimeView.startCountDown()
    }

    private fun initDetector() {
        actionTips[straightAheadKey] = facingScreenTip
        actionTips[turnLeftKey] = turnLeftTip
        actionTips[turnRightKey] = turnRightTip
        actionTips[openMouthKey] = openMouthTip
        actionTips[blinkEyesKey] = blinkEyesTip

        aliveDetector = AliveDetector.getInstance()
        aliveDetector?.setDebugMode(false)
        // The business ID comes from KeyProvider; the detector draws onto binding.cameraPreview.
        aliveDetector?.init(this, binding.cameraPreview, KeyProvider.getAliveDetectBusinessId())
        aliveDetector?.setDetectedListener(object : DetectedListener {
            override fun onReady(success: Boolean) {
                if (!success) {
                    aliveDetector?.startDetect()
                }
            }

            override fun onStateTipChanged(action: ActionType, message: String) {
                // Moves forward only when a pass arrives and currentAction's ID differs from the
                // pass action's. Example: with sequence [straight, blink, left], the first pass
                // sets actionIndex to 1, shows the blink image, plays the blink sound if voice is
                // on, and sets currentAction to blink.
                if (action == ActionType.ACTION_PASSED && action.actionID != currentAction.actionID) {
                    actionIndex += 1
                    // Prevents indexing past the end; after the last pass actionIndex equals the
                    // sequence size and the UI stays as it is.
                    if (actionIndex < actionSequence.size) {
                        showStepCounter(actionIndex)
                        if (voiceEnabled) {
                            playActionSound(actionIndex)
                        }
                        currentAction = actionSequence[actionIndex]
                    }
                }

                if (!stepsEnabled) {
                    if (action == ActionType.ACTION_ERROR) {
                        showTip(message, true)
                    } else {
                        showTip(message, false)
                    }
                    return
                }

                // Each non-error state shows its own prompt from actionTips, and straight-ahead
                // clears the state tip; errors show the overlay instead.
                when (action) {
                    ActionType.ACTION_ERROR -> {
                        showTip(message, true)
                    }

                    ActionType.ACTION_STRAIGHT_AHEAD -> {
                        showTip("", false)
                    }

                    ActionType.ACTION_OPEN_MOUTH -> {
                        showTip(actionTips[openMouthKey].toString(), false)
                    }

                    ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                        showTip(actionTips[turnLeftKey].toString(), false)
                    }

                    ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                        showTip(actionTips[turnRightKey].toString(), false)
                    }

                    ActionType.ACTION_BLINK_EYES -> {
                        showTip(actionTips[blinkEyesKey].toString(), false)
                    }

                    else -> Unit
                }
            }

            // The step count passed on is the length of the joined action IDs minus one. Example:
            // if each of four IDs were a single character, the key length 4 gives
            // showStepViews(3), which reveals circles 2 and 3.
            override fun onActionCommands(commands: Array<ActionType>) {
                actionSequence = commands
                val step = buildActionKey(actionSequence)
                showStepViewsOnUi(step.length - 1)
            }

            override fun onCheck() {
            }

            // On success the session ID goes to the result screen together with the user's name
            // and ID; on failure the result screen opens with false.
            override fun onPassed(success: Boolean, sessionId: String) {
                if (success) {
                    finish()
                    finishWithResult(sessionId)
                } else {
                    CertifyFaceResultActivity.startWithResult(this@VerifyFaceActivity, false)
                    finish()
                }
            }

            // The detector's error message is passed on as the failure reason.
            override fun onError(errorCode: Int, errorMessage: String, originData: String) {
                CertifyFaceResultActivity.startWithResult(this@VerifyFaceActivity, false, reason = errorMessage)
                finish()
            }

            // The retry dialog is built through CommUtil.runOnMainThread so that it is created on
            // the main thread.
            override fun onOverTime() {
                CommUtil.runOnMainThread {
                    showConfirmDialog(
                        "重试",
                        "返回",
                        "检测超时,请在规定时间内完成动作",
                        false,
                        ResultCallback { result ->
                            if (result) {
                                // For a retry, the order is: reset the step state, show the front
                                // picture, restart the ring, then restart detection.
                                resetProgress()
                                showFrontPicture()
                                binding.countTimeView.startCountDown()
                                aliveDetector!!.startDetect()
                            } else {
                                finish()
                            }
                        }
                    )
                }
            }
        })
        // Sensitivity and a 30000 ms timeout are set before detection starts; when the timeout
        // runs out, onOverTime is called.
        aliveDetector?.setSensitivity(1)
        aliveDetector?.setTimeOut(30000)
        aliveDetector?.startDetect()
        // The progress ring starts together with detection.
        resetProgressRing()
    }

    /**
     * Joins every action's actionID into one string, and an empty array gives an empty string;
     * onActionCommands uses only its length.
     */
    fun buildActionKey(actionCommands: Array<ActionType>): String {
        val builder = StringBuilder()
        for (action in actionCommands) {
            builder.append(action.actionID)
        }
        return builder.toString()
    }

    /**
     * Chooses the sound for the action at the given index; straight-ahead and any other type play
     * nothing.
     */
    private fun playActionSound(actionIndex: Int) {
        when (actionSequence[actionIndex]) {
            ActionType.ACTION_OPEN_MOUTH -> AudioPlayer.playAudio("assets://sound/face_open_mouth.wav")
            ActionType.ACTION_BLINK_EYES -> AudioPlayer.playAudio("assets://sound/face_blink_eyes.wav")
            ActionType.ACTION_TURN_HEAD_TO_LEFT -> AudioPlayer.preloadSound("assets://sound/face_turn_head_to_left.wav")
            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> AudioPlayer.playAudio("assets://sound/face_turn_head_to_right.wav")
            else -> Unit
        }
    }

    /**
     * Wrapped in runOnUiThread because it is called from the timeout dialog's callback.
     */
    private fun showFrontPicture() {
        runOnUiThread {
            binding.actionImage.setImageResource(R.mipmap.fund_pic_front)
        }
    }

    /**
     * Puts the counter back to step 1 showing "1" with circles 2 to 4 blank and unfocused; which
     * circles are visible does not change.
     */
    private fun resetProgress() {
        actionIndex = 0
        currentAction = ActionType.ACTION_STRAIGHT_AHEAD
        binding.step1Text.text = "1"
        binding.step2Text.text = ""
        binding.step3Text.text = ""
        binding.step4Text.text = ""
        setUnfocusedBackground(binding.step2Text)
        setUnfocusedBackground(binding.step3Text)
        setUnfocusedBackground(binding.step4Text)
    }

    private fun setFocusedBackground(view: TextView) {
        view.setBackgroundResource(R.drawable.fund_circle_tv_focus)
    }

    private fun setUnfocusedBackground(view: TextView) {
        view.setBackgroundResource(R.drawable.fund_circle_tv_un_focus)
    }

    /**
     * An error shows the overlay and blur with errorTipText set; anything else hides them, sets
     * stateTipText and clears the error text. All of this runs on the main thread because detector
     * callbacks call it.
     */
    private fun showTip(message: String, isError: Boolean) {
        CommUtil.runOnMainThread {
            if (isError) {
                // The detector's "move face to center" prompt is shown as the facing-screen hint instead
                if (centerPromptTip == message) {
                    binding.errorTipText.text = facingScreenTip
                } else {
                    binding.errorTipText.text = message
                }
                binding.tipBackgroundLayout.visibility = View.VISIBLE
                binding.blurView.visibility = View.VISIBLE
            } else {
                binding.tipBackgroundLayout.visibility = View.INVISIBLE
                binding.blurView.visibility = View.INVISIBLE
                binding.stateTipText.text = message
                binding.errorTipText.text = ""
            }
        }
    }

    private fun showStepViewsOnUi(step: Int) {
        CommUtil.runOnMainThread {
            showStepViews(step)
        }
    }

    /**
     * Reveals circles cumulatively: 2 shows circle 2, 3 shows circles 2 and 3, and 4 shows circles
     * 2 to 4. Any other value leaves visibility unchanged.
     */
    private fun showStepViews(step: Int) {
        when (step) {
            2 -> {
                binding.step2Text.visibility = View.VISIBLE
            }

            3 -> {
                binding.step2Text.visibility = View.VISIBLE
                binding.step3Text.visibility = View.VISIBLE
            }

            4 -> {
                binding.step2Text.visibility = View.VISIBLE
                binding.step3Text.visibility = View.VISIBLE
                binding.step4Text.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from a detector callback, so the counter and image updates are posted to the main
     * thread.
     */
    private fun showStepCounter(currentAction: Int) {
        CommUtil.runOnMainThread {
            updateStepCounter(currentAction)
            showActionImage(currentAction)
        }
    }

    /**
     * For step n from 2 to 4 this clears the earlier numbers, focuses circles 2 to n and shows n
     * only on circle n. Other values, including 1, change nothing.
     */
    private fun updateStepCounter(currentAction: Int) {
        when (currentAction) {
            2 -> {
                binding.step1Text.text = ""
                binding.step2Text.text = "2"
                setFocusedBackground(binding.step2Text)
            }

            3 -> {
                binding.step1Text.text = ""
                binding.step2Text.text = ""
                setFocusedBackground(binding.step2Text)
                binding.step3Text.text = "3"
                setFocusedBackground(binding.step3Text)
            }

            4 -> {
                binding.step1Text.text = ""
                binding.step2Text.text = ""
                setFocusedBackground(binding.step2Text)
                binding.step3Text.text = ""
                setFocusedBackground(binding.step3Text)
                binding.step4Text.text = "4"
                setFocusedBackground(binding.step4Text)
            }
        }
    }

    /**
     * Loads the picture for the action at this index through requestManager; because the chain
     * uses safe calls, nothing loads when it is null. Straight-ahead and other types keep the
     * current image.
     */
    private fun showActionImage(currentAction: Int) {
        when (actionSequence[currentAction]) {
            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                requestManager?.asDrawable()?.load(R.drawable.fund_turn_right)?.into(binding.actionImage)
            }

            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                requestManager?.asDrawable()?.load(R.drawable.fund_turn_left)?.into(binding.actionImage)
            }

            ActionType.ACTION_BLINK_EYES -> {
                requestManager?.asDrawable()?.load(R.drawable.fund_open_eyes)?.into(binding.actionImage)
            }

            ActionType.ACTION_OPEN_MOUTH -> {
                requestManager?.asDrawable()?.load(R.drawable.fund_open_mouth)?.into(binding.actionImage)
            }

            else -> Unit
        }
    }

    /**
     * Reports success together with the session ID and the name and ID from the launching intent.
     */
    private fun finishWithResult(sessionId: String) {
        CertifyFaceResultActivity.startWithResult(this, true, sessionId, userName, userRealId)
        finish()
    }

    /**
     * Any move to the background finishes the activity, which ends the check; coming back to the
     * foreground does nothing.
     */
    private val exitListener = object : AppForegroundTracker.Listener() {
        override fun onForeground() {
        }

        override fun onBackground() {
            finish()
        }
    }
}
