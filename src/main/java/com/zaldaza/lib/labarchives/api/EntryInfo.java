package com.zaldaza.lib.labarchives.api;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * This class is built from an entry element of a LabArchives reply, together with the API host the
 * entry lives on. The eid child is required; a missing size gives -1, a missing version 0 and a
 * missing date null.
 */
public class EntryInfo
{
	public static final String ELEMENT_NAME 			= 	"entry";
	public static final String FIELD_ID 				= 	"eid";
	public static final String FIELD_ATTACHMENT_NAME 	= 	"attach-file-name";
	public static final String FIELD_ATTACHMENT_SIZE 	= 	"attach-file-size";
	public static final String FIELD_VERSION 			= 	"version";
	public static final String FIELD_UPDATED_AT 		= 	"updated-at";
	public static final String FIELD_USER_ACCESS 		= 	"user-access";
	public static final String FIELD_CAN_READ 			= 	"can-read";
	public static final String FIELD_CAN_WRITE 			= 	"can-write";

	private static final String ACCESS_READ_WRITE = "Read/Write";
	private static final String ACCESS_READ = "Read only";
	private static final String ACCESS_NONE = "No access";

	private String host;
	private String entryId;
	private String attachmentName;
	private int attachmentSize;
	private int version;
	private Date updatedAt;
	private boolean canRead;
	private boolean canWrite;

	public EntryInfo(SElement el, String host) throws ParseException
	{
		this.host = host;
		this.entryId = el.getChild(FIELD_ID).getText();
		this.attachmentName = childText(el, FIELD_ATTACHMENT_NAME, "");
		this.attachmentSize = (int) Math.min(Integer.MAX_VALUE, parseLong(childText(el, FIELD_ATTACHMENT_SIZE, "-1")));
		this.version = (int) parseLong(childText(el, FIELD_VERSION, "0"));
		this.updatedAt = parseDate(childText(el, FIELD_UPDATED_AT, null));
		SElement access = el.getChild(FIELD_USER_ACCESS);
		if (access != null) {
			this.canRead = ParseUtil.getBool(childText(access, FIELD_CAN_READ, "false"));
			this.canWrite = ParseUtil.getBool(childText(access, FIELD_CAN_WRITE, "false"));
		}
	}

	public String getHost()
	{
		return host;
	}

	public String getEntryId()
	{
		return entryId;
	}

	public String getAttachmentName()
	{
		return attachmentName;
	}

	/**
	 * The attachment size in bytes, -1 when the reply has none.
	 */
	public int getAttachmentSize()
	{
		return attachmentSize;
	}

	public int getVersion()
	{
		return version;
	}

	public Date getUpdatedAt()
	{
		return updatedAt;
	}

	public String getAccessString()
	{
		return canWrite ? ACCESS_READ_WRITE : canRead ? ACCESS_READ : ACCESS_NONE;
	}

	@Override
	public String toString()
	{
		return attachmentName;
	}

	/**
	 * Orders entries by a column of the entry table: 0 name (ignoring case), 1 version, 2 size,
	 * 3 access, 4 modification time (unknown first).
	 */
	public static class Sorter implements Comparator<EntryInfo>
	{
		private final int column;
		private final boolean ascending;

		public Sorter(int column, boolean ascending)
		{
			this.column = column;
			this.ascending = ascending;
		}

		public int compare(EntryInfo a, EntryInfo b)
		{
			int c;
			switch (column) {
			case 1:
				c = Integer.compare(a.version, b.version);
				break;
			case 2:
				c = Integer.compare(a.attachmentSize, b.attachmentSize);
				break;
			case 3:
				c = a.getAccessString().compareTo(b.getAccessString());
				break;
			case 4:
				c = Comparator.nullsFirst(Comparator.<Date>naturalOrder()).compare(a.updatedAt, b.updatedAt);
				break;
			default:
				c = String.CASE_INSENSITIVE_ORDER.compare(a.attachmentName, b.attachmentName);
			}
			return ascending ? c : -c;
		}
	}

	private static String childText(SElement el, String name, String missing)
	{
		SElement child = el.getChild(name);
		if (child == null)
			return missing;
		String text = child.getText();
		return text == null || text.trim().isEmpty() ? missing : text.trim();
	}

	private static long parseLong(String s) throws ParseException
	{
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			throw new ParseException("Not a number: " + s, 0);
		}
	}

	/**
	 * ISO 8601 times, with an offset ("2011-12-15T15:12:52Z", "...-05:00") or, in local time,
	 * without one.
	 */
	private static Date parseDate(String s) throws ParseException
	{
		if (s == null)
			return null;
		try {
			return Date.from(OffsetDateTime.parse(s).toInstant());
		} catch (DateTimeParseException e) {
			try {
				return Date.from(LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant());
			} catch (DateTimeParseException e2) {
				throw new ParseException("Not a date: " + s, e2.getErrorIndex());
			}
		}
	}
}
