package twoplayer.wifi.udp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

import nhp.otk.game.mafiaguns.GameView;

import twoplayer.wifi.udp.util.Util;

/**
 * Client end of the UDP link; sends to the host's SERVERPORT and listens on the same port locally,
 * where the host replies.
 */
public class UdpClient extends Thread
{
	public static final int SERVERPORT=4444;

	public boolean running=true;
	Random random=new Random();
	
	GameView gameView;
	DatagramSocket socket;
	DatagramPacket packSend;
	DatagramPacket packReceive;

	public UdpClient(GameView gameView,String serverip) throws IOException
	{
		super();
		this.gameView=gameView;
		
		InetAddress serverIpAddress=null;
		
		try
		{
			serverIpAddress=InetAddress.getByName(serverip);
			
			socket=new DatagramSocket();
			
			byte[]buf=new byte[32];
			packSend=new DatagramPacket(buf,buf.length,serverIpAddress,SERVERPORT);
			
			// serverIpAddress now holds this device's own address; socket is closed and replaced by
			// one bound there.
			serverIpAddress=InetAddress.getByName(Util.getLocalIpAddress());
			socket.close();
			socket=new DatagramSocket(SERVERPORT,serverIpAddress);
			
			buf=new byte[32];
			packReceive=new DatagramPacket(buf,buf.length);
		}
		catch(UnknownHostException e)
		{
			e.printStackTrace();
			Log.v("MyDebug","serverip = "+serverip);
			throw e;
		}
		catch(SocketException e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	class SendThread extends Thread
	{
		byte[]buf;
		public SendThread(byte[]buf)
		{
			super();
			this.buf=buf;
		}
		public void run()
		{
			// setData resets the length to buf.length, so a payload of any size goes out whole.
			// One send at a time, as all of them share packSend.
			synchronized(packSend)
			{
				packSend.setData(buf);
				
				try
				{
					socket.send(packSend);
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void send(byte[]buf)
	{
		new SendThread(buf).start();
	}

	public void run()
	{
		receive();
	}
	
	private void receive()
	{
	}
	
	public void close()
	{
		socket.close();
	}
}
