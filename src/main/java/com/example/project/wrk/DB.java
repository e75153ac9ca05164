/*
 * Sends one URL-encoded form body by POST on a background thread, parses the JSON reply on the
 * main thread and routes the result to the Wrk passed in. Callers run execute with {String body,
 * Wrk}, and because a task runs only once, each request needs a new instance. When success is 1,
 * the reply's action picks the result: client fields after login or account creation, a message
 * after a run is saved, or a date-keyed map of coordinate lists. Any other success value, or a
 * reply that is not JSON, ends as a one-element message list passed to returnClient.
 */
package com.example.project.wrk;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DB extends AsyncTask<Object, Void, Object> {

    /**
     * Written on the background thread and read in onPostExecute. AsyncTask makes that write
     * visible on the main thread.
     */
    Wrk refwrk;

    @Override
    protected Object doInBackground(Object[] objects)  {
        StringBuilder response = new StringBuilder();

        // Element 0 must be a String and element 1 a Wrk, or the cast throws on the background
        // thread.
        String data = (String) objects[0];
        refwrk = (Wrk) objects[1];

        try {
            // The system property project.actions.url points the app at another server, such as
            // the stand-in on this machine.
            URL url = new URL(System.getProperty("project.actions.url", "https://app-server.example/Server-A30/actions.php"));

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setUseCaches(false);
            httpConn.setDoOutput(true); // Ecriture
            httpConn.setDoInput(true); // Lecture
            httpConn.setRequestMethod("POST");

            httpConn.connect();

            BufferedWriter bufferWriter = new BufferedWriter(new OutputStreamWriter(httpConn.getOutputStream(), "UTF-8"));
            bufferWriter.write(data);

            //Permet de vider le bufferedwriter
            bufferWriter.flush();
            //close
            bufferWriter.close();

            // Read from the InputStream
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));

            // Retrieve the response from the server
            String line = reader.readLine();
            // Only the first line of the body is kept, so the reply must be JSON written on a
            // single line.
            if (line != null) {
                response.append(line);
            }
            reader.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On an I/O failure this returns an empty string. Parsing it as JSON then throws
        // JSONException, which onPostExecute reports as an error.
        return response.toString();
    }

    @Override
    protected void onPostExecute(Object o){
        super.onPostExecute(o);
        try {
            ArrayList to_return = new ArrayList();
            JSONObject jsonObject = new JSONObject(o.toString());
            // Accepts success as either 1 or "1". Any other integer goes to the message branch
            // below.
            if(Integer.parseInt(jsonObject.get("success").toString()) == 1){
                String action = jsonObject.get("action").toString();
                // An action not listed here delivers nothing to refwrk.
                switch (action){
                    // Falls through, so creating an account yields the same client list as logging
                    // in.
                    case "add_client" :
                        // même traitement que get_connexion
                    case "get_connexion" :
                        // Converting to text and parsing again accepts "user" as either a nested
                        // object or a JSON string.
                        JSONObject client = new JSONObject(jsonObject.get("user").toString());
                        // The order nom, prenom, email, PK is the order Wrk.returnClient reads as
                        // indexes 0 to 3. Its four elements also pass that method's size check of
                        // more than 2.
                        to_return.add(client.get("nom").toString());
                        to_return.add(client.get("prenom").toString());
                        to_return.add(client.get("email").toString());
                        to_return.add(client.get("PK").toString());
                        refwrk.returnClient(to_return);
                        break;
                    case "add_run":
                        refwrk.showSuccessfulAction(jsonObject.get("message").toString());
                        break;
                    case "get_runs":
                        JSONArray runs = new JSONArray(jsonObject.get("runs").toString());
                        HashMap<String, ArrayList<LatLng>> mapRuns = new HashMap();
                        for(int i = 0 ; i < runs.length() ; i++){
                            ArrayList<LatLng> locations = new ArrayList<LatLng>();
                            JSONObject obj = new JSONObject(runs.get(i).toString());
                            String date = obj.get("date").toString();
                            // Points look like "46.2,6.1/46.3,6.2/". split drops the trailing
                            // empty piece, so this example gives two pieces.
                            String[] runsString = obj.get("listCord").toString().split("/");
                            if (runsString != null){
                                for (int j = 0 ; j < runsString.length ; j++){
                                    String[] coordinates = runsString[j].split(",");
                                    // A piece without exactly one comma is skipped. A non-numeric
                                    // part throws NumberFormatException.
                                    if (coordinates.length == 2){
                                        locations.add(new LatLng(Double.parseDouble(coordinates[0]),Double.parseDouble(coordinates[1])));
                                    }
                                }
                            }
                            // Runs are keyed by date, so a later run with the same date replaces
                            // an earlier one, and the map keeps no order.
                            mapRuns.put(date,locations);
                        }
                        refwrk.returnRuns(mapRuns);
                        break;
                }

            }
            else {
                // A single element makes Wrk.returnClient show the server's message as an error.
                to_return.add(jsonObject.get("message").toString());
                refwrk.returnClient(to_return);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            ArrayList error = new ArrayList();
            // Also reached when the reply is missing a key that is read above.
            error.add("No valid answer from the server");
            refwrk.returnClient(error);
        }
    }
}
