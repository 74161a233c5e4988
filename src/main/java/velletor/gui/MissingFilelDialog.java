/*
 * Builds a small window once, in the constructor via initComponents: a bold orange message
 * centered in an etched panel, with an OK button at its bottom right, and the window placed in the
 * middle of the screen. Pressing OK and closing the window both go through doClose, which ends the
 * whole program.
 */
package velletor.gui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class creates a dialog to warn user
 * that some files are missing in the application
 * directory or they have been moved/deleted/renamed
 * 
 */
public
class MissingFilelDialog extends javax.swing.JDialog {

    private JPanel buttonPanel;
    
    private JPanel jPanel1;
    
    private JButton okButton;
    
    private JLabel jLabel1;
	
    /**
     * Exit codes given to System.exit: RET_OK when OK is pressed, RET_CANCEL when the window is
     * closed.
     */
    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;

    public MissingFilelDialog(java.awt.Frame parent, boolean modal){
    	
        super(parent,modal);
        
        initComponents();       
    }

    /**
     * returnStatus is assigned only at its declaration, so this reports RET_CANCEL.
     */
    public int getReturnStatus(){
        return returnStatus;
    }


    private void initComponents(){
    	
        buttonPanel = new javax.swing.JPanel();
        
        jPanel1 = new javax.swing.JPanel();
        
        okButton = new javax.swing.JButton();
        
        jLabel1 = new javax.swing.JLabel();

        setTitle("Missing File");
       
        // Sends the title-bar close through the same exit path as OK, with the cancel code.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt){
                closeDialog(evt);
            }
        });

        buttonPanel.setLayout(new java.awt.BorderLayout());

        buttonPanel.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(2, 2, 2, 2)), new javax.swing.border.EtchedBorder(java.awt.Color.white,java.awt.Color.lightGray)));
        
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        okButton.setText("OK");
        
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        jPanel1.add(okButton);

        buttonPanel.add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 13));
        
        jLabel1.setForeground(new java.awt.Color(255, 102, 0));
        
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        
        jLabel1.setText("<html>Cannot load application due to missing file(s)."+
        		   "<br><center>Please reinstall the application.</center></html>");
       
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        
        buttonPanel.add(jLabel1, java.awt.BorderLayout.CENTER);
        
        getContentPane().add(buttonPanel, java.awt.BorderLayout.CENTER);

        // Centers the 324 by 125 window: on a 1920 by 1080 screen it lands at x 798, y 477.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int width = 324;
        int height = 125;
        setBounds((screenSize.width-width)/2, (screenSize.height-height)/2, width, height);

    }
   
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt){
        doClose(RET_OK);
    }
   
    
    private void closeDialog(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * System.exit stops the JVM, so the dialog is never disposed and control never returns to
     * whoever showed it.
     */
    private void doClose(int retStatus) {  
        System.exit(retStatus);
    }
 
    private int returnStatus = RET_CANCEL;

       
}
