/*
 * Holds a public name and seek_value string pair, given directly or decoded from two UTF-8 byte
 * arrays; a decoding failure is only logged.
 */
package com.fenretec.common.util;

class KeyValuePair 
{
	public KeyValuePair(String _name, String _value)
	{
		name = _name;
		seek_value = _value;
	}

	public KeyValuePair(byte[] _name, byte[] _value)
	{
		try
		{
			name = new String(_name, "utf-8");
			seek_value = new String(_value, "utf-8");
		}
		catch(Exception ex)
		{
			Logger.info(this.getClass().getSimpleName(), ex.toString());
		}
	}
	
	public String name;
	public String seek_value;
}
