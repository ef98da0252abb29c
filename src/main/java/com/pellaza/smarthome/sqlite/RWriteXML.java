/*
 * Reads settings from setup.xml in two ways: readXML scans a compiled XML resource with a pull
 * parser, while getNodeValue parses the copy of setup.xml written to the database folder with DOM
 * and returns the text of a child element under a named section. The static context t must hold a
 * valid Context before getNodeValue runs, because the file path is built from it.
 */
package com.pellaza.smarthome.sqlite;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class RWriteXML {
	public static Context t = null;
	
	//获取xml文件内容
	public static String readXML(Context context,int setupId,String nodeName){
		String data = "";
		XmlResourceParser xml = context.getResources().getXml(setupId);
		try {
			// Walks every event; each start tag named nodeName overwrites data with its first
			// attribute, so the last match wins and "" means no match.
			while(xml.getEventType()!=xml.END_DOCUMENT){
				if(xml.getEventType()==xml.START_TAG){
					if(xml.getName().equals(nodeName)){
						data = xml.getAttributeValue(0);
					}
				}
				xml.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
		
    }
	
	private static String readNodeValue(NodeList nl, String sNode, String sName){
		
    	String returnValue = "";
    	try {
			// Stops at the first section that yields a non-empty value; names containing '#' are
			// text or comment nodes and are skipped.
			for(int i=0;i<nl.getLength() && returnValue.equals(""); i++){
				if (nl.item(i).getNodeName().indexOf('#') > -1) continue;
				if(nl.item(i).getNodeName().equals(sNode)){
					NodeList nl2 = nl.item(i).getChildNodes();
		    		for(int h=0;h<nl2.getLength();h++){
		        		if (nl2.item(h).getNodeName().indexOf('#') > -1)continue;
		        		if(nl2.item(h).getNodeName().equals(sName)){
		        			// Takes the element's first child, its text, so <dataBase>x</dataBase>
		        			// gives x.
		        			returnValue = nl2.item(h).getFirstChild().getNodeValue();
		        			break;
		        		}
		    		}
		    	}
			}
		} catch(Exception E){
			E.printStackTrace();
		}
        return returnValue;
		
    }
	private static NodeList getNodeList(){
        String sFilename = App.getDatabasePath(t) + "setup.xml";
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder = null;
        Document document = null;
        NodeList nl = null;
        try{
        	File fAnswerXML = new File(sFilename);
        	factory = DocumentBuilderFactory.newInstance();
        	builder = factory.newDocumentBuilder();
        	document = builder.parse(fAnswerXML);
        	// Only the children of the first resources element are searched; any failure leaves nl
        	// null.
        	nl = document.getElementsByTagName("resources").item(0).getChildNodes();
        }catch(Exception E){
            E.printStackTrace();
        }
        return nl;
    }
    public static String getNodeValue(String sNode, String sName){

        NodeList nl = null;
        String returnValue = "";
        try {
            nl = getNodeList();
            // A null list makes readNodeValue throw inside its own try, so the result is then an
            // empty string.
            returnValue = readNodeValue(nl,sNode,sName);
        } catch(Exception E){        	
        	E.printStackTrace();
        }
        return returnValue;
    }
}
