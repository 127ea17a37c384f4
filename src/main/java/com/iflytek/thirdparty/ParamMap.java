/*
 * Stores string parameters in one HashMap that is filled from comma-joined "key=value" text,
 * renamed through an alias table, and read back through typed getters that fall back to a default.
 * The two-argument constructor parses before renaming, so aliases apply to the parsed keys. getMap
 * and the public field expose the same HashMap, while copy makes a separate one.
 */
package com.iflytek.thirdparty;

import android.text.TextUtils;

import com.iflytek.cloud.msc.util.log.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义的Map封装类
 * 
 * 主要实现了键值融合，类型转化等方法，可扩张
 * 
 * */

public class ParamMap {
	
	/**
	 * Each comma, newline or space becomes one bar, so "a, b" gives "a||b"; empty or null input
	 * gives null.
	 */
	public static String replaceSeparators(String preRule) {		
		if(TextUtils.isEmpty(preRule))
			return null;
		String regEx = "[,\n ]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(preRule);
		String ret = m.replaceAll("|");
		return ret;
	}
	
	public HashMap<String, String> map; // 存储对应的键值
	
	/**
	 * constructor
	 */
	public ParamMap(){
		map = new HashMap<String, String>();
	}
	
	/***
	 * 
	 * @param parms
	 * @param keyVector
	 */
	public ParamMap(String parms, String keyVector[][]){
		map = new HashMap<String, String>();
		
		resetFromString(parms);
		aliasKeys(keyVector);
	}
	
	public void clear() {
		map.clear();
	}
	
	/**
	 * A key missing from the source yields null, which putValue ignores, so the current value here
	 * stays.
	 */
	public void copyFrom(ParamMap from, String key) {
		if(from == null) {
			return;
		}
		
		put(key, from.getValue(key));
	}
	
	public void merge(ParamMap source) {
		if(source == null) return;
		map.putAll(source.getMap());
	}
	
	public void put(String key, String value){
		putValue(key, value, true);
	}
	
	/**
	 * 为键值对添加别名
	 **/
	public void aliasKeys(String keyPairs[][]){
		if (keyPairs == null){
			return;  // avoid NPE
		}
		
		// Each row names an existing key first and its new names after it: with a=1, row
		// {"a","b","c"} leaves b=1 and c=1 and removes a. A one-element row just deletes the key,
		// and rows for absent keys do nothing.
		for (int i = 0; i < keyPairs.length; i++){
			String[] pair = keyPairs[i];
			if(map.containsKey(pair[0])){
				String value = map.get(pair[0]);
				
				map.remove(pair[0]);
				
				for(int a = 1; a < pair.length; a++){
					map.put(pair[a], value);
				}
			}
		}
	}
	
	/**
	 * 键或值为空时忽略；override 为 false 时不覆盖已有的键
	 * */
	public void putValue(String key, String value, boolean override){
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
			return;
		
		if (!override && map.containsKey(key)){
				return;
		}
		map.put(key, value);
	}
	
	/**
	 * deep copy map 
	 * @return ParamMap
	 */
	public ParamMap copy(){
		// The new map holds the same immutable String objects, so later puts or removes on either
		// ParamMap leave the other unchanged.
		ParamMap map= new ParamMap();
		map.map = (HashMap<String,String>) this.map.clone();
		return map;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public String removeValue(String key) {
		return map.remove(key);
	}
	
	public String getValue(String key) {
		return map.get(key);
	}
	
	public int getInt(String key, int defaultValue) {
		return parseInt(map.get(key), defaultValue);
	}
	
	public long getLong(String key, long defaultValue) {
		return parseLong(map.get(key), defaultValue);
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		return parseBoolean(map.get(key), defaultValue);
	}
	
	public String getString(String key, String defaultValue) {
		String value = map.get(key);
		return value != null? value : defaultValue;
	}
	
	public boolean containsKey(String key) {
		return map.containsKey(key);
	}
	
	@Override
	public String toString() {
		// Pairs come out in HashMap order, which is unspecified; the trailing comma is dropped and
		// an empty map gives "".
		StringBuffer buf = new StringBuffer();
		for(Map.Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			buf.append(key);
			buf.append("=");
			buf.append(value);
			buf.append(",");
		}
		
		if(buf.length() > 0) {
			buf.deleteCharAt(buf.length() -1);
		}
		String result = buf.toString(); 
		DebugLog.LogS(result);
		return result;
	}
	
	public void putFromString(String parms) {
		if(TextUtils.isEmpty(parms))
			return;

		// Only the first "=" splits a piece, so "b=x=y" stores b as "x=y"; pieces without "=" or
		// starting with it are skipped, and later duplicates overwrite earlier ones.
		String[] vals =  parms.split(",");
		for(int i = 0; i < vals.length; i++){
			String val = vals[i];
			int pos = val.indexOf("=");
			if(pos > 0 && pos < val.length()){
				String key = val.substring(0,pos);
				String value = val.substring(pos+1);
				map.put(key, value);
			}
		}
	}
	
	public void resetFromString(String parms) {
		map.clear();
		putFromString(parms);
	}
	

	
	public HashMap<String, String> getMap() {
		return map;
	}
	
	public static int parseInt(String value, int defaultval){
		if (value != null){
			try{
				// Any parse failure, such as "12a", is swallowed and the default returned.
				defaultval = Integer.parseInt(value);
			}
			catch(Exception e){
			}
		}
		return defaultval;
	}
	
	public static long parseLong(String value, long defaultval){
		if (value != null){
			try{
				defaultval = Long.parseLong(value);
			}
			catch(Exception e){
			}
		}
		return defaultval;
	}
	
	public static boolean parseBoolean(String value, boolean defaultval){
		if (value != null){			
			if(value.equals("true") || value.equals("1")){
				return true;
			}
			else if(value.equals("false") || value.equals("0")){
				return false;
			}
		}
		return defaultval;
	}
	
	public Boolean removeIfPresent(String key) {
		return map.remove(key) != null;
	}
	
	/**
	 * 将所有值中的逗号、换行和空格替换为 |
	 * */
	public void normalizeValues() {
		// Editing through setValue is not a structural change, so it is allowed during iteration.
		for(Map.Entry<String, String> entry : map.entrySet()) {
			String value = entry.getValue();
			String newval = replaceSeparators(value);
			entry.setValue(newval);
		}
	}
}
