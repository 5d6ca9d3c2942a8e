/*
 * Opens a list dialog of registered debug buttons when the device is shaken, judged from
 * accelerometer readings. sharedManager hands out one shared instance once SelviZa is authorized
 * and refreshes the static context on every call. initialize registers the accelerometer listener
 * once and resets the button list, so it must run before addButton, removeAllButtons or a shake
 * that shows the dialog, since all three touch that list. onSensorChanged compares each sample
 * with the one before it through isShaking and calls showDebuggingTool, which builds the dialog on
 * whatever context was stored last.
 */
package com.selviza.framework.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.selviza.framework.SelviZa;
import com.selviza.framework.model.GPDebugData;

import java.util.ArrayList;

/**
 * 디버깅과 관련된 기능을 제공하는 클래스 (Singleton)
 */
public class GPDebugManager implements SensorEventListener
{
    //=============================================================
    /* Static fields */
    //=============================================================
    private static volatile GPDebugManager instance = null;

    //=============================================================
    /* Fields */
    //=============================================================
    private static Context context = null;

    private SensorManager sensorManager = null;

    /**
     * The last two accelerometer samples per axis; isShaking compares previous against current.
     */
    private float currentX, currentY, currentZ, previousX, previousY, previousZ;
    private boolean firstReading = true;
    /**
     * Set by one shaking sample; a second consecutive shaking sample is needed before the dialog
     * opens, and any calm sample clears it again.
     */
    private boolean shakeArmed = false; // like arming a gun, arms the shake event

    /**
     * Cleared only by the dialog's item and close handlers, so while the dialog is up, further
     * shakes open nothing.
     */
    private boolean toolShown = false; // prevents another dialog from being created

    // button
    private ArrayList<GPDebugData> buttons = null;

    //=============================================================
    /* Constructor */
    //=============================================================
    private GPDebugManager(Context context)
    {
        GPDebugManager.context = context;
    }

    //=============================================================
    /* Methods */
    //=============================================================
    /**
     * 디버깅 매니저 객체를 생성한다.
     * @param context 컨텍스트
     * @return 디버깅 매니저 객체 인스턴스
     */
    public static GPDebugManager sharedManager(Context context)
    {
        if(SelviZa.getAuthorized() == false)
            return null;

        if(instance == null)
            instance = new GPDebugManager(context);

        // Each call replaces the shared context, even when the instance already exists, so the
        // dialog is shown on the most recent caller's context.
        GPDebugManager.context = context;
        return instance;
    }

    /**
     * 디버깅 도구에 버튼을 추가한다.
     * @param title 버튼의 제목
     * @param listener 버튼 클릭 이벤트
     */
    public void addButton(String title, GPDebugListener listener)
    {
        GPDebugData data = new GPDebugData(title, listener);

        // 목록에 추가
        buttons.add(data);
    }

    /**
     * 디버깅 매니저를 초기화한다.
     */
    public void initialize()
    {
        // Start the sensor manager for shake
        if(sensorManager == null)
        {
            sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            // Registers the singleton, which is this same object when reached through
            // sharedManager; the null check keeps it from registering twice, while the button list
            // below is replaced on every call.
            sensorManager.registerListener(GPDebugManager.instance, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }

        // 버튼 목록 초기화
        buttons = new ArrayList<GPDebugData>();
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // The first sample seeds the previous values with itself, giving zero deltas so the
        // zero-initialised fields can't read as a shake.
        if(firstReading)
        {
            firstReading = false;

            previousX = x;
            previousY = y;
            previousZ = z;
        }
        else
        {
            // Later samples shift current into previous before the new sample is stored.
            previousX = currentX;
            previousY = currentY;
            previousZ = currentZ;
        }

        currentX = x;
        currentY = y;
        currentZ = z;

        // Example: after (0,0,9.8), a sample (7,8,9.8) moves X by 7 and Y by 8, which is a shake
        // and arms; one more shaking sample opens the dialog, while a calm one disarms.
        if(!shakeArmed && isShaking())
        {
            shakeArmed = true;
        }
        else if(shakeArmed && isShaking())
        {
            if(!toolShown)
            {
                toolShown = true;
                showDebuggingTool();
            }
        }
        else if(shakeArmed && !isShaking())
        {
            shakeArmed = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    /**
     * 버튼 목록을 모두 삭제한다.
     */
    public void removeAllButtons()
    {
        buttons.clear();
    }

    /**
     * 컨텍스트 객체를 수정할 때 사용한다.
     * @param context 새로운 컨텍스트 객체
     */
    public void setContext(Context context)
    {
        GPDebugManager.context = context;
    }

    public void showDebuggingTool()
    {
        // Titles are copied in list order, so the index which handed to the item listener maps
        // straight back into buttons.
        String[] items = new String[buttons.size()];

        // 버튼 배열 생성
        for(int i = 0; i < buttons.size(); i++)
            items[i] = buttons.get(i).title;

        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Debug");
            builder.setItems(items, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    toolShown = false;
                    dialog.dismiss();

                    // 자식이 등록되어있을 경우
                    if(buttons.get(which).listener != null)
                        buttons.get(which).listener.onClick();
                }
            });
            builder.setNegativeButton("닫기", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    toolShown = false;

                    dialog.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through an item or the close button, both
            // of which reset toolShown.
            builder.setCancelable(false);
            builder.show();
        }
        catch(android.view.WindowManager.BadTokenException e)
        {
            // If the stored context can't host a window, show throws BadTokenException, which is
            // only printed here.
            e.printStackTrace();
        }
    }

    private boolean isShaking()
    {
        // True when at least two axes each changed by more than 6 between the last two samples;
        // one axis moving alone, for example X by 10, doesn't count.
        return  Math.abs(previousX - currentX) > 6 && Math.abs(previousY - currentY) > 6 ||
                Math.abs(previousX - currentX) > 6 && Math.abs(previousZ - currentZ) > 6 ||
                Math.abs(previousY - currentY) > 6 && Math.abs(previousZ - currentZ) > 6;
    }

    //=============================================================
    /* Inner class :: interface */
    //=============================================================
    public interface GPDebugListener
    {
        void onClick();
    }
}
