package com.zaldaza.lib.net;

import com.zaldaza.lib.Debug;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Describes the machine's network devices for support reports.
 */
public class MACAddress
{
	private MACAddress()
	{
	}

	/**
	 * One block per network device: its name, state, hardware address and addresses. Devices that
	 * cannot be read are skipped; with none readable the text says so.
	 */
	public static String getSystemNetConfig()
	{
		StringBuilder out = new StringBuilder();
		try
		{
			Enumeration<NetworkInterface> devices = NetworkInterface.getNetworkInterfaces();
			if (devices != null)
			{
				for (NetworkInterface ni : Collections.list(devices))
				{
					try
					{
						out.append(ni.getName()).append(" (").append(ni.getDisplayName()).append(")");
						out.append(ni.isUp() ? " up" : " down");
						if (ni.isLoopback())
							out.append(" loopback");
						out.append("\n  hardware address: ").append(format(ni.getHardwareAddress())).append("\n");
						for (InterfaceAddress address : ni.getInterfaceAddresses())
						{
							out.append("  address: ").append(address.getAddress().getHostAddress()).append("/")
									.append(address.getNetworkPrefixLength()).append("\n");
						}
					}
					catch (SocketException e)
					{
						Debug.p("Network device " + ni.getName() + " unreadable: " + e.getMessage());
					}
				}
			}
		}
		catch (SocketException e)
		{
			Debug.p("Network devices unreadable: " + e.getMessage());
		}
		return out.length() == 0 ? "no network devices found\n" : out.toString();
	}

	/**
	 * Hex bytes joined by '-', e.g. 00-1A-2B-3C-4D-5E; "none" when the device has no hardware
	 * address.
	 */
	static String format(byte[] mac)
	{
		if (mac == null || mac.length == 0)
			return "none";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mac.length; i++)
		{
			if (i > 0)
				sb.append('-');
			sb.append(String.format("%02X", mac[i]));
		}
		return sb.toString();
	}
}
