/*
 * Picks the device's LAN IPv4 address as a string, and packs floats into bytes. getLocalIpAddress
 * collects every non-loopback address, then asks filterIp in four passes, each looser than the
 * last. The byte helpers convert floats to and from four big-endian bytes and join arrays.
 */
package twoplayer.wifi.udp.util;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Util
{
	public static String getLocalIpAddress()
	{
		
		List<String>ips=new ArrayList<String>();
		
		try
		{
			for(Enumeration<NetworkInterface>en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) 
			{
				for(Enumeration<InetAddress> enumIpAddr=en.nextElement().getInetAddresses();enumIpAddr.hasMoreElements();) 
				{
					InetAddress inetAddress=enumIpAddr.nextElement();
					if(!inetAddress.isLoopbackAddress())
					{
						String ip=inetAddress.getHostAddress();
						Log.v("MyDebug","ip = "+ip);
						ips.add(ip);
					}
				}
			}
			String ip=filterIp(ips,"1");
			if(ip==null)
			{
				ip=filterIp(ips,"0");
				if(ip==null)
				{
					ip=filterIp(ips,"");
					if(ip==null)
						ip=filterIp(ips,null);
				}
			}
			
			Log.v("MyDebug","ip = "+ip);
			
			return ip;
		}
		catch(SocketException sex)
		{
			return "ERROR Obtaining IP";
		}
	}
	
	private static String filterIp(List<String>ips,String digit)
	{
	    for(String ip:ips) 
	    {
	    	String[]parse=ip.split("\\.");
	    	if(digit!=null)
	    	{
	    		if(!digit.equals(""))
	    		{
        			// parse[0] is tested first, so IPv6 strings, which split into one part, fail
        			// before parse[1] is read.
        			if(parse[0].equals("192")&&parse[1].equals("168")&&parse[2].equals(digit))
        				return ip;
	    		}
	    		else if(parse[0].equals("192")&&parse[1].equals("168"))
	    			return ip;
	    	}
	    	else if(parse.length>=4)
	    		return ip;
	    }
	    return null;
	}
	
	public static byte[]floatTobytes(float value)
	{
		return ByteBuffer.allocate(Float.BYTES).putFloat(value).array();
	}
	
	public static float bytetofloat(byte[]bytes)
	{
		return ByteBuffer.wrap(bytes).getFloat();
	}
	public static float bytetofloat(byte[]b,int i)
	{
		// Reads a float written by floatTobytes at offset i; b must hold at least i+4 bytes.
		return bytetofloat(new byte[]{b[i],b[i+1],b[i+2],b[i+3]});
	}
	
	public static byte[]concatbytes(byte[]...a)
	{
		int sum=0;
		for(byte[]e:a)
			sum+=e.length;
		// Copies the arrays in argument order, with k running across the whole output: arrays of 4
		// and 4 bytes give 8, with the second starting at index 4.
		byte[]b=new byte[sum];
		for(int i=0,k=0;i<a.length;i++)
			for(int j=0,l=a[i].length;j<l;j++,k++)
				b[k]=a[i][j];
		return b;
	}
}
