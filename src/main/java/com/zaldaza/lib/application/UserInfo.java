package com.zaldaza.lib.application;

/**
 * The contact details a user typed into the contact dialog, kept by the application so the next
 * report starts with them.
 */
public class UserInfo
{
   private final String fName;
   private final String fEmail;
   private final String fPhone;

   public UserInfo(String name, String email, String phone)
   {
      fName = name;
      fEmail = email;
      fPhone = phone;
   }

   public String getName()
   {
      return fName;
   }

   public String getEmail()
   {
      return fEmail;
   }

   public String getPhone()
   {
      return fPhone;
   }
}
