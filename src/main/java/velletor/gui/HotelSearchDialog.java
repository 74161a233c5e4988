/*
 * Builds a free-standing search window in three bands: linked country, state and city lists with a
 * name field on top, a result table in the middle, and a grid of details, an HTML description and
 * a web-page button below. Choosing a country refills the states and then the cities. Search asks
 * Utils for the line numbers of the chosen place and turns them into table rows, filtered by name
 * if one is given. Each row carries its data-file line number in a hidden column, and selecting a
 * row reads that line back through Utils.getData to fill the details. Utils must already hold the
 * data, since the country list is fetched while the components are built.
 */
package velletor.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import velletor.app.Utils;

/**
 * This class creates the search window: it finds
 * hotels by country, state or province, city and name,
 * shows the details of the selected hotel and opens
 * its web page
 * 
 */
public
class HotelSearchDialog extends javax.swing.JDialog {

    private JPanel searchPanel;
    
    private JPanel detailsPanel;
    
    private JPanel fieldsPanel;
    
    private JPanel buttonPanel;
    
    private JComboBox countryComboBox;
    
    private JComboBox stateComboBox;
    
    private JComboBox cityComboBox;
    
    private JTextField nameTextField;
    
    private JButton searchButton;
    
    private JButton webPageButton;
    
    private JTable resultTable;
    
    /**
     * Holds the rows as Utils.getHotelSearchData builds them, including the line-number column
     * that the view hides.
     */
    private DefaultTableModel tableModel;
    
    private JScrollPane resultScrollPane;
    
    /**
     * One value label for each DETAIL_CAPTIONS entry, filled in the same order from the array
     * Utils.getData returns.
     */
    private JLabel[] detailLabels;
    
    private JEditorPane descriptionPane;
    
    private JScrollPane descriptionScrollPane;

    /**
     * Captions of the first 18 values that Utils.getData returns, in their order.
     */
    private final static String[] DETAIL_CAPTIONS = {"Hotel ID", "Address 2", "Fax",
        "State/Province", "Postal Code", "Low Rate", "High Rate", "Check-in", "Check-out",
        "Rooms", "Floors", "Year Built", "Chain", "Amenities", "Dining", "Parking", "Airport",
        "Attractions"};

    /**
     * Builds the window with the countries already loaded; Utils must hold the hotel data.
     */
    public HotelSearchDialog(){
    	
        // A null owner and a false modal flag let the dialog stand alone as the program's only
        // window.
        super((java.awt.Frame)null, false);
        
        initComponents();       
    }


    private void initComponents(){
    	
        searchPanel = new javax.swing.JPanel();
        
        detailsPanel = new javax.swing.JPanel();
        
        fieldsPanel = new javax.swing.JPanel();
        
        buttonPanel = new javax.swing.JPanel();
        
        // The country list is read from Utils here, during construction, so Utils must be loaded
        // before the dialog is created.
        countryComboBox = new javax.swing.JComboBox(Utils.getCountries());
        
        stateComboBox = new javax.swing.JComboBox();
        
        cityComboBox = new javax.swing.JComboBox();
        
        nameTextField = new javax.swing.JTextField();
        
        searchButton = new javax.swing.JButton();
        
        webPageButton = new javax.swing.JButton();
        
        // Column 0 keeps each row's line number for getData and showWebPage; it is not shown.
        tableModel = new DefaultTableModel(new Object[]{"Line", "Name", "Address", "City",
                                                        "Average Rate", "Phone"}, 0);
        
        resultTable = new javax.swing.JTable(tableModel);
        
        resultScrollPane = new javax.swing.JScrollPane(resultTable);
        
        detailLabels = new JLabel[DETAIL_CAPTIONS.length];
        
        descriptionPane = new javax.swing.JEditorPane();
        
        descriptionScrollPane = new javax.swing.JScrollPane(descriptionPane);

        setTitle("Hotel Search");
       
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt){
                // Closing the window goes through closeDialog, which ends the whole program rather
                // than just hiding the dialog.
                closeDialog(evt);
            }
        });

        // Two rows of five cells: the five captions added next fill the top row, and the five
        // controls added later fall under them column by column; the blank fifth caption sits
        // above the Search button.
        searchPanel.setLayout(new java.awt.GridLayout(2, 5, 5, 2));
        
        searchPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(5, 5, 5, 5)));
        
        searchPanel.add(new JLabel("Country"));
        searchPanel.add(new JLabel("State/Province"));
        searchPanel.add(new JLabel("City"));
        searchPanel.add(new JLabel("Hotel Name"));
        searchPanel.add(new JLabel(""));
        
        countryComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                countryComboBoxActionPerformed(evt);
            }
        });
        
        stateComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stateComboBoxActionPerformed(evt);
            }
        });
        
        searchButton.setText("Search");
        
        searchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchButtonActionPerformed(evt);
            }
        });
        
        searchPanel.add(countryComboBox);
        searchPanel.add(stateComboBox);
        searchPanel.add(cityComboBox);
        searchPanel.add(nameTextField);
        searchPanel.add(searchButton);

        getContentPane().add(searchPanel, java.awt.BorderLayout.NORTH);
        
        // Only the view drops the column; the model keeps it at index 0, where getSelectedLineNum
        // reads it.
        resultTable.removeColumn(resultTable.getColumnModel().getColumn(0));
        
        // With no default editor for Object cells, the result cells cannot be edited in place.
        resultTable.setDefaultEditor(Object.class, null);
        
        // Single selection means getSelectedRow names the one hotel whose details are shown.
        resultTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        
        resultTable.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                resultTableValueChanged(evt);
            }
        });
        
        getContentPane().add(resultScrollPane, java.awt.BorderLayout.CENTER);
        
        detailsPanel.setLayout(new java.awt.BorderLayout());
        
        detailsPanel.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(2, 2, 2, 2)), new javax.swing.border.EtchedBorder(java.awt.Color.white,java.awt.Color.lightGray)));
        
        // Zero rows lets the grid grow as needed; four columns hold two caption/value pairs per
        // row, so the 18 captions give 36 components in nine rows.
        fieldsPanel.setLayout(new java.awt.GridLayout(0, 4, 5, 2));
        
        for(int i = 0; i < DETAIL_CAPTIONS.length; i++)
        {
            detailLabels[i] = new JLabel();
            fieldsPanel.add(new JLabel(DETAIL_CAPTIONS[i] + ":"));
            fieldsPanel.add(detailLabels[i]);
        }
        
        detailsPanel.add(fieldsPanel, java.awt.BorderLayout.NORTH);
        
        descriptionPane.setContentType("text/html");
        
        descriptionPane.setEditable(false);
        
        // Only the height of 90 counts, because the CENTER slot of the BorderLayout stretches the
        // pane to the panel's width.
        descriptionScrollPane.setPreferredSize(new java.awt.Dimension(0, 90));
        
        detailsPanel.add(descriptionScrollPane, java.awt.BorderLayout.CENTER);
        
        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        webPageButton.setText("Web Page");
        
        webPageButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                webPageButtonActionPerformed(evt);
            }
        });
        
        buttonPanel.add(webPageButton);
        
        detailsPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);
        
        getContentPane().add(detailsPanel, java.awt.BorderLayout.SOUTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int width = 900;
        int height = 650;
        // Centres the window; on a 1920x1080 screen it lands at x=(1920-900)/2=510 and
        // y=(1080-650)/2=215.
        setBounds((screenSize.width-width)/2, (screenSize.height-height)/2, width, height);

    }
   
    // A country without a states file lists its cities at once; otherwise the cities follow the
    // selected state.
    private void countryComboBoxActionPerformed(java.awt.event.ActionEvent evt){
        String country = (String)countryComboBox.getSelectedItem();
        
        ArrayList states = Utils.getStates(country);
        
        stateComboBox.setModel(new DefaultComboBoxModel(states.toArray()));
        
        // An empty states list leaves the state box empty, so the cities come from the country
        // itself.
        if(states.isEmpty())
            cityComboBox.setModel(new DefaultComboBoxModel(Utils.getCitiesOf(country).toArray()));
        else
            stateComboBoxActionPerformed(evt);
    }
   
    private void stateComboBoxActionPerformed(java.awt.event.ActionEvent evt){
        String state = (String)stateComboBox.getSelectedItem();
        
        // Cities are looked up by the state name alone; the selected country is not passed.
        cityComboBox.setModel(new DefaultComboBoxModel(Utils.getStateCities(state).toArray()));
    }
   
    // A blank name lists every hotel of the city; otherwise only those whose name holds it.
    private void searchButtonActionPerformed(java.awt.event.ActionEvent evt){
        // For a country without states the state box is empty and its selected item is null, the
        // case the tests check for Mexico.
        LinkedList lines = Utils.getCountryLineNumbers((String)countryComboBox.getSelectedItem(),
                                                       (String)stateComboBox.getSelectedItem(),
                                                       (String)cityComboBox.getSelectedItem());
        
        String name = nameTextField.getText().trim();
        
        // The trim makes a name of only spaces count as blank, so every hotel of the place is
        // listed.
        ArrayList rows = name.equals("") ? Utils.getHotelSearchData(lines)
                                         : Utils.getHotelSearchData(lines, name);
        
        // Empties the table first, so each search replaces the previous results instead of adding
        // to them.
        tableModel.setRowCount(0);
        
        Iterator i = rows.iterator();
        
        while(i.hasNext())
            tableModel.addRow((Object[])i.next());
    }
   
    private void resultTableValueChanged(javax.swing.event.ListSelectionEvent evt){
        // A click sends adjusting events first; the data file is read once, for the last.
        if(evt.getValueIsAdjusting())
            return;
        
        // A null result leaves every label and the description empty; otherwise the first 18
        // values go to the labels and the last one is the description text.
        String[] data = Utils.getData(getSelectedLineNum());
        
        for(int i = 0; i < detailLabels.length; i++)
            detailLabels[i].setText(data == null ? "" : data[i]);
        
        // The raw name field text decides which words of the description are marked; in the tests
        // "Golden, bridge" italicises and underlines both "Golden" and "Bridge.".
        descriptionPane.setText(data == null ? "" : Utils.getHTML(nameTextField.getText(),
                                                                  data[data.length-1]));
    }
   
    private void webPageButtonActionPerformed(java.awt.event.ActionEvent evt){
        int lineNum = getSelectedLineNum();
        
        // With no row selected there is no line to open, so the button does nothing.
        if(lineNum != -1)
            Utils.showWebPage(lineNum);
    }
    
    /**
     * Returns the line number of the selected row, or -1 when no row is selected.
     */
    private int getSelectedLineNum(){
        int row = resultTable.getSelectedRow();
        
        // No sorter is set, so the view row index is also the model row index, and column 0 of the
        // model holds the line number as a String.
        return (row == -1) ? -1 : Integer.parseInt((String)tableModel.getValueAt(row, 0));
    }
    
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Exits the JVM instead of disposing the dialog, since no other window keeps the program
        // running.
        System.exit(0);
    }
       
}
