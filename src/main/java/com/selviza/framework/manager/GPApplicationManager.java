package com.selviza.framework.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selviza.framework.SelviZa;

/**
 * 안드로이드 애플리케이션과 관련된 기능을 제공하는 클래스 (Singleton)
 */
public class GPApplicationManager
{
    //=============================================================
    /* Static fields */
    //=============================================================
	private static volatile GPApplicationManager instance = null;

    //=============================================================
    /* Fields */
    //=============================================================
	private Context context = null;
	private PackageManager packageManager = null;

    private String versionName = null;
    private ApplicationInfo applicationInfo = null;
    private PackageInfo packageInfo = null;

    //=============================================================
    /* Constructors */
    //=============================================================
	private GPApplicationManager(Context context)
	{
		// The instance is built once, so only the context from the first sharedManager call is
		// kept.
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		
        try
        {
            // If the lookup throws, packageInfo, applicationInfo and versionName all stay null,
            // and their getters return null.
            packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            applicationInfo = packageInfo.applicationInfo;

            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        { e.printStackTrace(); }

	}

    //=============================================================
    /* Methods */
    //=============================================================
    /**
     * 애플리케이션 매니저 객체를 가져온다.
     * @param context 현재의 애플리케이션 컨텍스트
     * @return 애플리케이션 매니저 객체 인스턴스
     */
	public static GPApplicationManager sharedManager(Context context)
	{
        // Returns null until SelviZa is authorized, so callers must check for null before use.
        if(SelviZa.getAuthorized() == false)
            return null;

		// A context passed on later calls is ignored once the instance exists.
		if(instance == null)
			instance = new GPApplicationManager(context);
		
		return instance;
	}

    /**
     * 애플리케이션 정보를 가져온다.
     * @return 애플리케이션 정보
     */
    public ApplicationInfo getApplicationInfo()
    {
        return this.applicationInfo;
    }

    /**
     * 애플리케이션 버전을 가져온다.
     * @return 애플리케이션 버전 정보
     */
	public String getApplicationVersion()
	{
		return versionName;
	}

    /**
     * 애플리케이션 패키지 정보를 가져온다.
     * @return 애플리케이션 패키지 정보
     */
	public PackageInfo getPackageInfo()
	{
        return packageInfo;
	}

    /**
     * 애플리케이션 패키지 매니저 객체를 가져온다.
     * @return 애플리케이션 패키지 매니저 인스턴스
     */
	public PackageManager getPackageManager()
	{
		return this.packageManager;
	}

    /**
     * 애플리케이션이 설치되어 있는지의 여부를 반환한다.
     * @param context 사용할 컨텍스트
     * @param package_name 애플리케이션 패키지명 (ex: com.example.app)
     * @return true: 설치되어 있음, false: 설치되어 있지 않음
     */
    public boolean isAppInstalled(Context context, String package_name)
    {
        /* 설치되어 있지 않음 */
        boolean installed = false;
        try
        {
            // Uses the context passed to this method rather than the stored one.
            PackageManager packageManager = context.getPackageManager();
            // An uninstalled package throws NameNotFoundException, which is caught below, and the
            // method then returns false.
            ApplicationInfo info = packageManager.getApplicationInfo(package_name, 0);

            if(info.packageName.equals(package_name))
            {
                /* 설치 되어있음 */
                installed = true;
            }
        }
        catch(PackageManager.NameNotFoundException e) { }

        return installed;
    }
}
