package com.selviza.framework.model;

import com.selviza.framework.manager.GPDebugManager;

/**
 * One button of the debug tool: its title and what a tap on it runs.
 */
public class GPDebugData
{
    public String title;
    public GPDebugManager.GPDebugListener listener;

    public GPDebugData(String title, GPDebugManager.GPDebugListener listener)
    {
        this.title = title;
        this.listener = listener;
    }
}
