/*
 * Listens for datagrams on port 4444 at the address Util picks for this device, and sends byte
 * payloads back to one peer. The constructor binds the socket and prepares 32-byte send and
 * receive packets. send() hands each payload to its own SendThread, which writes it through the
 * shared packSend. The first send() call only fixes the peer from packReceive and does not
 * transmit. close() releases the socket.
 */
package twoplayer.wifi.udp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import nhp.otk.game.mafiaguns.GameView;

import twoplayer.wifi.udp.util.Util;

public class UdpServer extends Thread
{
	public static final int SERVERPORT=4444;

	public boolean running=true;
	
	GameView gameView;
	DatagramSocket socket;
	DatagramPacket packSend;
	DatagramPacket packReceive;
	
	/**
	 * Set in the constructor from Util before the socket is bound; the same string is logged.
	 */
	public String serverIp;

	public UdpServer(GameView gameView) throws IOException
	{
		super();
		this.gameView=gameView;
		
		try
		{
			InetAddress serverIpAddress=InetAddress.getByName(serverIp=Util.getLocalIpAddress());
			
			Log.v("MyDebug","LISTENING AT "+serverIp);
			
			socket=new DatagramSocket(SERVERPORT,serverIpAddress);
			
			byte[]buf=new byte[32];
			packReceive=new DatagramPacket(buf,buf.length);
			
			buf=new byte[32];
			packSend=new DatagramPacket(buf,buf.length);
		}
		catch(UnknownHostException e)
		{
			e.printStackTrace();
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
			// One send at a time, as all of them share packSend.
			synchronized(packSend)
			{
				// setData also resets the length to buf.length, so payloads longer than 32 bytes
				// go out whole.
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
		Log.v("MyDebug","receive from "+packReceive.getAddress()+":"+packReceive.getPort()+"     send to "+packSend.getAddress()+":"+packSend.getPort());
		// packSend starts with no address; once it has one, every later call sends.
		if(packSend.getAddress()!=null)
			new SendThread(buf).start();
		else
		{
			packSend.setAddress(packReceive.getAddress());
			packSend.setPort(SERVERPORT);
		}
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
