/*
 * Signs request parameter maps. ConfigMap adds the app secret, computes an MD5 over the sorted,
 * lowercased, URL-encoded key=value pairs, and returns a new map with sign and appkey added and
 * the secret removed.
 */
package dev.sunshine.song.shop.retrofit;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class EasyToolForMap {
	
	static final String appkey = "YOUR_APP_KEY";
	static final String appsecret = "YOUR_APP_SECRET";
	/**
	 * The caller's map is changed in place: any old sign is removed and appsecret is added. When
	 * configpwd is false, only appsecret is stripped and the same map is returned.
	 */
	public static HashMap<String,String> ConfigMap(HashMap<String,String> hashmap,boolean configpwd) throws UnsupportedEncodingException{
		if(configpwd){
			//原始传参
			HashMap<String,String> map=hashmap;
			HashMap<String,String> signedMap=new HashMap<String,String>();
			//如果map中有sign字段则移除
			if(map.containsKey("sign"))
			{
				map.remove("sign");
			}
			//将appsecret字段加入map
			map.put("appsecret", appsecret);
			//获得字典的迭代对象
			Iterator<Map.Entry<String, String>> iter1 = map.entrySet().iterator();
			//初始化需要拼接的字符串
			StringBuilder sb=new StringBuilder();
			//迭代字典
			while(iter1.hasNext()){
				Map.Entry<String, String> ety = iter1.next();
				// Joins the pairs in HashMap iteration order. The order does not matter, because
				// this string is only split back into a map below.
				sb.append(sb.length()==0?(ety.getKey()+"="+ety.getValue()):("&"+ety.getKey()+"="+ety.getValue()));
			}
			//得到未排序的输出字符串
			String before= sb.toString();
	
	
			StringBuilder sb1=new StringBuilder();
			List<String> list = new ArrayList<String>(map.keySet());  
			//对keys进行排序  
			Collections.sort(list, new Comparator<String>(){
				//升序排列
			    public int compare(String b1, String b2) {
			        // Sorts keys without regard to case. For example, {b=2, A=1, appsecret=S}
			        // becomes "a=1&appsecret=S&b=2" before hashing.
			        return b1.toLowerCase().compareTo(b2.toLowerCase());
			     }
			});  
			//迭代排序过后的字典
			for(String key:list){
					String v=map.get(key);
					// Empty values are left out of the signed string but still appear in the
					// returned map.
					if(v.length()!=0)
					{
						sb1.append((sb1.length()==0)?(key.toLowerCase()+"="+Format(v)):("&"+key.toLowerCase()+"="+Format(v)));
					}
			}
			String strlast=sb1.toString();
			
			//进行md5加密
				String sing=getHash(strlast, "md5").toLowerCase();		
			before=before+"&sign="+sing+"&appkey="+appkey;
			
			// Rebuilds the output from the joined string. A pair with nothing after '=' becomes an
			// empty value.
			String[] pairs=before.split("&");
			for (String string : pairs) {
				String[] keyValue=string.split("=");
				if(keyValue.length==1)
				{
					signedMap.put(keyValue[0], "");
				}else{
					signedMap.put(keyValue[0], keyValue[1]);
				}
			}
			if(signedMap.containsKey("appsecret"))
			{
				signedMap.remove("appsecret");
			}
			return signedMap;
		}else{
			if(hashmap.containsKey("appsecret"))
			{
				hashmap.remove("appsecret");
			}
			return hashmap;
		}
	}
	/**
	 * Returns the current epoch milliseconds as a decimal string.
	 */
	static String GetEchoStr(){
			return Long.toString(System.currentTimeMillis());
		}
	public static String Format(String v) throws UnsupportedEncodingException{
		return UrlEncode(v);
	}
	/**
	 * Strings whose length equals their default-charset byte length are returned unchanged.
	 * Otherwise each character is UTF-8 URL-encoded on its own, and only the changed ones are
	 * uppercased.
	 */
	public static String UrlEncode(String str) { 
		  String retStr = str; 
		  if (str.length() != str.getBytes().length) { 
		   try { 
			   StringBuffer sb=new StringBuffer();
			   for(int i=0;i<str.length();i++)
			   {
				   String c=str.substring(i,i+1);
				   String convert=URLEncoder.encode(c, "utf-8");
				   if(c.equals(convert))
				   {
					   sb.append(c);
				   }else{
					  sb.append(convert.toUpperCase());
				   }
			   }
			   retStr=sb.toString();
		   } catch (UnsupportedEncodingException e) { 
		    e.printStackTrace(); 
		   } 
		  } 
		  return retStr; 
		 } 
	/**
	 * Hex-encodes the digest as two uppercase digits per byte. The input bytes use the platform
	 * default charset. Returns null if the algorithm name is unknown.
	 */
	public static String getHash(String source,String hashType) {  
	    StringBuilder sb = new StringBuilder();  
	    
	      
	    MessageDigest md5;
	    try {
			md5 = MessageDigest.getInstance(hashType);
			md5.update(source.getBytes());  
			  
		    byte[] bs = md5.digest();  
		    for (byte b : bs) {  
		        sb.append(String.format("%02X", b));  
		    }  
		    return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

	}
}
